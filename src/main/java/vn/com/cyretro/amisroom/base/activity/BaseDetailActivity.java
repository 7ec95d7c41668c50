/*
 * Base for screens that show or edit one entity. The caller builds the intent with
 * createIntentForActivity; on start, preActivityStarted reads the entity and edit mode back from
 * it, and onCreate passes the entity to fillDataToForm. The presenter is set up and registered on
 * EventBus before the base onCreate, and it is unregistered in onDestroy under the same check.
 * Delete and save each pass a check first, then call executeDelete or executeSave, which
 * subclasses override.
 */
package vn.com.cyretro.amisroom.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.BasePresenter;
import vn.com.cyretro.amisroom.base.DialogBaseFragment;
import vn.com.cyretro.amisroom.common.CommonEnum;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.customview.dialog.DialogConfirmDelete;
import vn.com.cyretro.amisroom.model.BaseEntity;

/**
 * @param <E> le loai data
 * @param <P> presenter
 */
public abstract class BaseDetailActivity<E extends BaseEntity, P> extends BaseNormalActivity {
    protected CommonEnum.EditMode editMode;
    View secondaryButton;
    View deleteButton;
    private E selectedItem;
    /**
     * Typed as P but cast to BasePresenter in onCreate and onDestroy, so getPresenter must return
     * a BasePresenter or null.
     */
    protected P presenter;

    public CommonEnum.EditMode getMode() {
        return editMode;
    }

    public void setSelectedItem(E selectedItem) {
        this.selectedItem = selectedItem;
    }

    public E getSelectedItem() {
        return selectedItem;
    }

    /**
     * Uses getClass(), so the intent targets the runtime class of the instance it is called on.
     * The keys must match those read in preActivityStarted; the mode travels as its int value, and
     * getEditMode turns it back into the enum.
     */
    public Intent createIntentForActivity(Context context, E content, CommonEnum.EditMode editMode) {
        Intent intent = new Intent(context, getClass());
        Bundle bundle = new Bundle();
        bundle.putSerializable("ContentDetailSerrial", content);
        bundle.putInt("EditMode", editMode.getValue());
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void preActivityStarted() {
        // Runs inside the base onCreate after setContentView. Without extras, selectedItem and
        // editMode keep their current values and only a hint is logged.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            selectedItem = (E) bundle.getSerializable("ContentDetailSerrial");
            editMode = CommonEnum.EditMode.getEditMode(bundle.getInt("EditMode"));
        } else {
            Log.i("Start ActivityDetail", "Nên gọi createIntentForActivity() để tạo intent theo base");
        }

        secondaryButton = findViewById(R.id.btnDelete);
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(actionClickListener);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(actionClickListener);
        }
        // Example: an intent built with EditMode.Edit makes the btnDelete view visible; any other
        // mode, or no extras, leaves the visibility set by the layout.
        if (editMode == CommonEnum.EditMode.Edit && secondaryButton != null) {
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Presenter setup comes before super.onCreate because the base onCreate runs
        // preActivityStarted and activityGettingStarted, where subclasses may already use the
        // presenter.
        try {
            presenter = getPresenter();
            if (presenter != null) {
                BasePresenter p = (BasePresenter) presenter;
                p.setContext(this);
                if (p.isUseEventPost()) {
                    EventBus.getDefault().register(presenter);
                }
            }

            super.onCreate(savedInstanceState);
            // Called after super.onCreate so the views exist and selectedItem has been read from
            // the intent; it can receive null when no entity was passed.
            fillDataToForm(getSelectedItem());
            Log.e("CurrenScreen", getClass().getSimpleName());
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseDetailActivity.java  onCreate");
        }
    }

    /**
     * điền dữ liệu vào các control trên form
     *
     * @description cần sử dụng tạo luồng Edit và Add
     */
    public abstract void fillDataToForm(E selectedItem);

    /**
     * Kiểm tra validate cuả dữ liệu
     *
     * @return
     */
    public abstract boolean checkValidate();

    /**
     * lấy ra presenter tuỳ theo từng màn hình
     *
     * @return
     */
    public abstract P getPresenter();

    /**
     * Shared by the action views; the view id picks back, delete or save, and any other id does
     * nothing.
     */
    private View.OnClickListener actionClickListener = view -> {
        try {
            MISACommon.enableView(view);
            switch (view.getId()) {
                case R.id.btnBack:
                    onBack();
                    break;
                case R.id.btnDelete:
                    onClickDelete();
                    break;

                case R.id.btnSave:
                    clickSave();
                    break;

            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BaseFromDetailFragment onClickAction");
        }
    };


    /**
     * sự kiện click xoá
     */
    public void onClickDelete() {
        // When validateDelete passes, a Yes/No dialog with getDeleteMessage is shown, and
        // executeDelete runs only after the positive button; the negative button just dismisses
        // the dialog.
        if (validateDelete()) {
            //show dialog cảnh báo trước khi xoá
            DialogConfirmDelete dialog = DialogConfirmDelete.newInstance(getDeleteMessage(), new DialogBaseFragment.OnActionDialogListener() {
                @Override
                public void onPositveButtonListener(DialogBaseFragment dialog) {
                    try {
                        dialog.dismiss();
                        executeDelete();
                    } catch (Exception e) {
                        MISACommon.handleException(e, "BaseDetailFragment onPositveButtonListener");
                    }

                }

                @Override
                public void onNegativeButtonListener(DialogBaseFragment dialog) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        MISACommon.handleException(e, "BaseDetailFragment onPositveButtonListener");
                    }

                }

                @Override
                public void onNeutralButtonListener(DialogBaseFragment dialog) {

                }
            }, R.string.Yes, R.string.No);
            dialog.show(getSupportFragmentManager(), "");
        }
    }


    /**
     * Hàm get nội dung cảnh báo khi xoá
     * nên override hàm này
     *
     * @return nội dung xoá
     */
    protected String getDeleteMessage() {
        return "";
    }


    /**
     * Kiểm tra có thoả mãn điều kiện để xoá được hay không
     *
     * @return true nếu được xoá
     */
    public Boolean validateDelete() {
        // Allows every delete unless overridden.
        return true;
    }


    /**
     * Empty by default; onDeleteCompleted is the matching hook once a subclass's delete finishes.
     */
    protected void executeDelete() {
    }

    /**
     * Hàm thực hiện sau khi xoá thành công
     */
    protected void onDeleteCompleted(Object navigationItem) {
        hideDialogLoading();
        MISACommon.hideSoftInputFromWindow(secondaryButton);
    }

    /**
     * click lưu
     */
    protected void clickSave() {
        // executeSave runs only when checkValidate returns true.
        if (checkValidate()) {
            executeSave();
        }
    }

    /**
     * Hàm thực hiện save
     */
    protected void executeSave() {
    }

    /**
     * Hàm thực hiện sau khi lưu thành công
     */
    protected void onSaveCompleted(Object navigationItem) {
        hideDialogLoading();
        MISACommon.hideSoftInputFromWindow(mRootview);

    }

    @Override
    public void onDestroy() {
        // Unregisters under the same isUseEventPost check as onCreate, keeping EventBus
        // registration paired, before the base onDestroy dismisses the loading dialog.
        clearFocusView();
        if (presenter != null) {
            BasePresenter p = (BasePresenter) presenter;
            if (p.isUseEventPost()) {
                EventBus.getDefault().unregister(presenter);
            }
        }
        super.onDestroy();
    }

    /**
     * Redeclared abstract so each concrete detail screen supplies its own tracking name.
     */
    @Override
    public abstract String getTrackName();
}
