/*
 * Shows user messages in a list, where each row has the message text, the send time and a tag that
 * is visible only for unread messages. A row is inflated once and reused, with its holder carried
 * in the view's tag.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.UserMessageInfo;
import com.joanzapata.iconify.widget.IconTextView;

public class UserMessageListAdapter extends SimpleListViewAdapter<UserMessageListAdapter.MyHolder, UserMessageInfo> {

    public UserMessageListAdapter(Context context) {
        // Passing true makes every row clickable through isEnabled in the base class.
        super(context, R.layout.list_item_user_message, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // A null convertView means there is no recycled row, so the holder is bound once here and
        // stored as the tag; later reuse then skips the view lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(mItemResId, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        UserMessageInfo dataInfo = getItem(position);

        String msg = dataInfo.msg;
        String time = dataInfo.send_time;
        boolean isRead = dataInfo.is_read;

        holder.mMsg.setText(msg);
        holder.mTime.setText(time);
        // INVISIBLE rather than GONE keeps the tag's space, so read and unread rows lay out alike.
        // For example, is_read false shows the tag and true hides it.
        holder.mTag.setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    public class MyHolder {

        @BindView(R.id.textview_msg)
        protected IconTextView mMsg;
        @BindView(R.id.textview_time)
        protected IconTextView mTime;
        @BindView(R.id.textview_tag)
        protected IconTextView mTag;

        public MyHolder(View view) {
            // Fills the three annotated fields from the view through the matching binding class.
            ButterKnife.bind(this, view);
        }

    }

}
