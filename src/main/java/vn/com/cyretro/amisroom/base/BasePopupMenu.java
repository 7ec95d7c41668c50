/*
 * PopupMenu that fills itself from the subclass menu resource when built. It then uses reflection
 * on the support PopupMenu's private mPopup helper to force item icons to show.
 */
package vn.com.cyretro.amisroom.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import java.lang.reflect.Field;

import vn.com.cyretro.amisroom.common.MISACommon;

public abstract class BasePopupMenu extends PopupMenu {

    public BasePopupMenu(@NonNull Context context, @NonNull View anchor) {
        super(context, anchor);
        initMenu();
    }

    public BasePopupMenu(@NonNull Context context, @NonNull View anchor, int gravity) {
        super(context, anchor, gravity);
        initMenu();
    }

    private void initMenu() {
        try {
            MenuInflater inflater = getMenuInflater();
            Menu menu = this.getMenu();

            // Runs inside the constructor, before subclass fields are set, so getMenuID should
            // return a constant.
            inflater.inflate(getMenuID(), menu);

            // Show icon
            Field menuPopupHelperField = BasePopupMenu.class.getSuperclass().getDeclaredField("mPopup");
            menuPopupHelperField.setAccessible(true);
            MenuPopupHelper popupHelper = (MenuPopupHelper) menuPopupHelperField.get(this);
            popupHelper.setForceShowIcon(true);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "");
        }

    }

    public abstract int getMenuID();

}
