/*
 * Contract for a view that shows and hides a loading dialog.
 */
package vn.com.cyretro.amisroom.base;

public interface IBaseView {

    void showDiloagLoading();

    void hideDialogLoading();
}
