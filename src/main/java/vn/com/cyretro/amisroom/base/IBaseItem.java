package vn.com.cyretro.amisroom.base;

/**
 * Interface config for base item
 *
 */
public interface IBaseItem {
    int getItemType();
}
