/*
 * Wraps a Rooms object as a list item whose getItemType always returns the literal 1.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;

public class ItemRoom implements IBaseItem {

    private Rooms rooms;

    public ItemRoom(Rooms rooms) {
        this.rooms = rooms;
    }

    public Rooms getRooms() {
        return rooms;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
