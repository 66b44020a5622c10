// Stand-in for Iconify's SimpleLineIcons icon set: only the icon-… keys the app uses, on glyphs that the copied DejaVu font has.
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;

public enum SimpleLineIconsIcons implements Icon {
    icon_user('\u263a'),    // ☺
    icon_users('\u263b');   // ☻

    char character;

    SimpleLineIconsIcons(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return character;
    }
}
