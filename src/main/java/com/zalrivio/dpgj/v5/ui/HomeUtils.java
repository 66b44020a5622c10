/*
 * Static lookups over a list of ShedInfo device records: filtering by device type plus an optional
 * term_id or real_device_type prefix, finding one record by shed_id or term_id, stepping to the
 * record before or after a shed_id, and collecting term_ids. Every ShedInfo returned is a deep
 * clone made by SerializerUtils, so callers can change results without touching the source list.
 * The single-record lookups return null or false when the list is null or empty or the key is
 * empty; the three filters need non-null arguments and non-null fields.
 */
package com.zalrivio.dpgj.v5.ui;

import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeUtils {
    /**
     * 得到同类型的设备
     *
     * @param all         所有设备
     * @param currentItem 当前设备
     */
    public static List<ShedInfo> getEqualShedInfo(List<ShedInfo> all, ShedInfo currentItem) {
        // Matching is exact equals on device_type, so each record's device_type must be non-null;
        // matches keep their list order.
        List<ShedInfo> list = new ArrayList<>();
        String terminalType = currentItem.device_type;
        for (ShedInfo info : all) {
            if (info.device_type.equals(terminalType)) {
                list.add(SerializerUtils.deepClone(info, ShedInfo.class));
            }
        }
        return list;
    }

    /**
     * 得到同类型且节点号前缀（第一个"-"之前的部分）相同的设备
     *
     * @param all         所有设备
     * @param currentItem 当前设备
     */
    public static List<ShedInfo> getEqualShedInfoForCCUId(List<ShedInfo> all, ShedInfo currentItem) {
        List<ShedInfo> list = new ArrayList<>();
        String dNo = "";
        // Example: term_id "12-3" gives the prefix "12-", which matches "12-7" but not "123-1"
        // because the dash is kept. With no dash the prefix stays empty and every record of the
        // same type matches.
        if (currentItem.term_id.indexOf("-") >= 0) dNo = currentItem.term_id.split("-")[0] + "-";
        String deviceType = currentItem.device_type;

        for (ShedInfo info : all) {
            if (info.device_type.equals(deviceType) && info.term_id.startsWith(dNo)) {
                list.add(SerializerUtils.deepClone(info, ShedInfo.class));
            }
        }
        return list;
    }

    /**
     * 得到同类型且真实设备类型前缀相同的设备
     *
     * @param all         所有设备
     * @param currentItem 当前设备
     */
    public static List<ShedInfo> getEqualShedInfoForRealDeviceType(List<ShedInfo> all, ShedInfo currentItem) {
        List<ShedInfo> list = new ArrayList<>();
        String terminalType = currentItem.device_type;
        String realDeviceType = currentItem.real_device_type;
        for (ShedInfo info : all) {
            // A shorter real_device_type on the current item selects every longer one that starts
            // with it; an empty one matches every record of the type.
            if (info.device_type.equals(terminalType) && info.real_device_type.startsWith(realDeviceType)) {
                list.add(SerializerUtils.deepClone(info, ShedInfo.class));
            }
        }
        return list;
    }

    /**
     * 得到当前设备信息-根据设核ID
     *
     * @param all    所有设备
     * @param shedId 当前设备ID
     */
    public static ShedInfo getCurrentShedInfoByShedId(List<ShedInfo> all, String shedId) {
        ShedInfo shedInfo = null;
        if (all != null && all.size() > 0 && !StringUtils.isEmpty(shedId)) {
            for (ShedInfo info : all) {
                // There is no break, so with duplicate shed_ids the last matching record is
                // returned.
                if (info.shed_id.equals(shedId)) {
                    shedInfo = SerializerUtils.deepClone(info, ShedInfo.class);
                }
            }
        }
        return shedInfo;
    }

    /**
     * 得到当前设备信息-根据节点号
     *
     * @param all    所有设备
     * @param termId 当前设备节点号
     */
    public static ShedInfo getCurrentShedInfoByTermId(List<ShedInfo> all, String termId) {
        ShedInfo shedInfo = null;
        if (all != null && all.size() > 0 && !StringUtils.isEmpty(termId)) {
            for (ShedInfo info : all) {
                // Likewise without a break: the last record with this term_id wins.
                if (info.term_id.equals(termId)) {
                    shedInfo = SerializerUtils.deepClone(info, ShedInfo.class);
                }
            }
        }
        return shedInfo;
    }

    /**
     * 获取下一个设备信息
     *
     * @param all    所有设备
     * @param shedId 当前设备ID
     */
    public static ShedInfo getNextShedInfo(List<ShedInfo> all, String shedId) {
        ShedInfo shedInfo = null;
        if (all != null && all.size() > 0 && !StringUtils.isEmpty(shedId)) {
            // A one-element list has nothing to step to, so null is returned even when it holds
            // shedId.
            if (all.size() == 1) {
                return shedInfo;
            }
            // Starting at -1 leaves index at the matched position after the loop, or at size - 1
            // when shedId is absent.
            int index = -1;
            for (ShedInfo info : all) {
                index++;
                if (info.shed_id.equals(shedId)) break;
            }

            // Stepping past the end returns null for both a match on the last item and no match.
            // Example: three items with a match at 1 give index 2, and that item is cloned.
            if (++index > all.size() - 1) return shedInfo;
            shedInfo = SerializerUtils.deepClone(all.get(index), ShedInfo.class);
        }
        return shedInfo;
    }

    /**
     * 获取上一个设备信息
     *
     * @param all    所有设备
     * @param shedId 当前设备ID
     */
    public static ShedInfo getPreviousShedInfo(List<ShedInfo> all, String shedId) {
        ShedInfo shedInfo = null;
        if (all != null && all.size() > 0 && !StringUtils.isEmpty(shedId)) {
            if (all.size() == 1) {
                return shedInfo;
            }
            // Same scan as getNextShedInfo: index ends at the match, or at size - 1 when nothing
            // matched.
            int index = -1;
            for (ShedInfo info : all) {
                index++;
                if (info.shed_id.equals(shedId)) break;
            }

            // The second test tells a real match from the not-found case, where index + 1 is the
            // last item and its shed_id differs. Example: three items with a match at 2 give item
            // 1; a match at 0 drops to -1 and returns null.
            if (--index < 0 || !all.get(index + 1).shed_id.equals(shedId)) return shedInfo;
            shedInfo = SerializerUtils.deepClone(all.get(index), ShedInfo.class);
        }
        return shedInfo;
    }

    /**
     * 判断设备标号是否存在于列表
     */
    public static boolean existsShedInfo(List<ShedInfo> all, String shedId) {
        boolean isExists = false;
        if (all != null && all.size() > 0 && !StringUtils.isEmpty(shedId)) {
            // Stops at the first match, and unlike the lookups above it clones nothing.
            for (ShedInfo info : all) {
                if (info.shed_id.equals(shedId)) {
                    isExists = true;
                    break;
                }
            }
        }
        return isExists;
    }

    /**
     * 获取所有设备节点号
     */
    public static List<String> getTermIdList(List<ShedInfo> all) {
        // term_ids are copied in list order, nulls and duplicates included; a null or empty list
        // gives an empty list, never null.
        List<String> termIdList = new ArrayList<>();
        if (all != null && all.size() > 0) {
            for (ShedInfo info : all) {
                termIdList.add(info.term_id);
            }
        }
        return termIdList;
    }
}
