/*
 * Contract for a screen that can show and hide a loading dialog.
 */
package vn.com.cyretro.amisroom.Interface;

public interface IBaseView {

    void showDiloagLoading();

    void hideDialogLoading();
}
