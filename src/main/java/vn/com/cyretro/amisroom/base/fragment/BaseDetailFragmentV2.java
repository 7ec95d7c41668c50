/*
 * Base for a detail screen that edits one entity. setData packs the entity and an edit mode into
 * the arguments, onCreate unpacks them and sets up the presenter, onCreateView wires the delete
 * and save buttons, and onFragmentLoaded asks the subclass to fill the form. Save runs
 * getDataToItemFromView, then checkValidate, then executeSave. Delete runs validateDelete, then a
 * confirm dialog, then executeDelete. A presenter that reports isUseEventPost is registered with
 * EventBus in onCreate and unregistered in onDestroy.
 */
package vn.com.cyretro.amisroom.base.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.BasePresenter;
import vn.com.cyretro.amisroom.base.DialogBaseFragment;
import vn.com.cyretro.amisroom.common.CommonEnum.EditMode;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.customview.dialog.DialogConfirmDelete;
import vn.com.cyretro.amisroom.model.BaseEntity;

public abstract class BaseDetailFragmentV2<E extends BaseEntity, P> extends BaseNormalFragment {
    /**
     * Argument key shared by setData and onCreate; both sides must use the same key.
     */
    public static final String Key_ContentDetail = "ContentDetailSerrial";

    public static final String Key_EditMode = "EditMode";

    protected P presenter;
    public EditMode editMode;

    public EditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
    }

    public E selectedItem;

    public E getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(E selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    protected void fragmentGettingStarted(View view) {
        initView(view);
    }

    /**
     * Replaces any earlier arguments. With the first flag true, the given object itself is stored;
     * with no flag or false, the result of MISACommon.cloneObj is stored instead. The edit mode is
     * stored as its int value.
     */
    public void setData(E pSelectedItem, EditMode pEditMode, Boolean... isCloneObj) {
        Bundle bundle = new Bundle();
        if (isCloneObj != null && isCloneObj.length > 0 && isCloneObj[0]) {
            bundle.putSerializable(Key_ContentDetail, pSelectedItem);
        } else {
            bundle.putSerializable(Key_ContentDetail, (BaseEntity) MISACommon.cloneObj(pSelectedItem));

        }
        bundle.putInt(Key_EditMode, pEditMode.getValue());
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The presenter is cast to BasePresenter, so it must be one at runtime; a null from
            // getPresenter skips this setup.
            presenter = getPresenter();
            if (presenter != null) {
                ((BasePresenter) presenter).setContext(getContext());
                if (((BasePresenter) presenter).isUseEventPost()) {
                    EventBus.getDefault().register(presenter);
                }
            }
            // Without arguments, selectedItem and editMode keep whatever their setters assigned,
            // or null.
            if (getArguments() != null) {
                selectedItem = (E) getArguments().getSerializable(Key_ContentDetail);
                // EditMode.getEditMode maps back the int that setData stored through getValue.
                editMode = EditMode.getEditMode(getArguments().getInt(Key_EditMode));
            }
            Log.e("CurrenScreen", getClass().getSimpleName());
        } catch (Exception e) {
            MISACommon.handleException(e,"BaseDetailFragment onCreate");
        }
    }

    @Override
    public void onDestroy() {
        // Uses the same isUseEventPost check as the registration in onCreate, keeping register and
        // unregister paired.
        if (presenter != null) {
            if (((BasePresenter) presenter).isUseEventPost()) {
                EventBus.getDefault().unregister(presenter);
            }
        }

        clearFocusView();
        super.onDestroy();
    }

    View deleteButton, saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout; either button may be absent from it, hence the null
        // checks.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        deleteButton = view.findViewById(R.id.btnDelete);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(clickListener);
        }

        saveButton = view.findViewById(R.id.btnSave);
        if (saveButton != null) {
            saveButton.setOnClickListener(clickListener);
        }

        // Delete is shown only in Edit mode; editMode was read from the arguments in onCreate,
        // which runs before onCreateView.
        if (deleteButton != null) {
            if (editMode == EditMode.Edit)
                deleteButton.setVisibility(View.VISIBLE);
            else
                deleteButton.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Gán dữ liệu lên form
     */
    @Override
    public void onFragmentLoaded() {
        super.onFragmentLoaded();
        fillDataToForm();
    }

    /**
     * Thực thi thao tác xóa
     */
    public void onClickDelete() {
        // A false validateDelete skips the dialog entirely; the default allows deletion.
        if (validateDelete()) {
            DialogConfirmDelete.newInstance(getDeleteMessage(), new DialogBaseFragment.OnActionDialogListener() {
                @Override
                public void onPositveButtonListener(DialogBaseFragment pFragment) {
                    try {
                        // The dialog is dismissed before executeDelete runs, and any exception
                        // there goes to MISACommon.handleException.
                        pFragment.dismiss();
                        executeDelete();
                    } catch (Exception e) {
                        MISACommon.handleException(e, "BaseDetailFragment onPositveButtonListener");
                    }
                }

                @Override
                public void onNegativeButtonListener(DialogBaseFragment pFragment) {
                    try {
                        pFragment.dismiss();
                    } catch (Exception e) {
                        MISACommon.handleException(e, "BaseDetailFragment onPositveButtonListener");
                    }
                }

                @Override
                public void onNeutralButtonListener(DialogBaseFragment pFragment) {

                }
            }, R.string.Yes, R.string.No).show(getFragmentManager(), "");
        }
    }

    public Boolean validateDelete() {
        return true;
    }

    public abstract void executeDelete();

    public abstract void fillDataToForm();

    /**
     * One listener shared by the wired buttons, dispatching by view id; ids not listed do nothing.
     */
    private View.OnClickListener clickListener = view -> {
        try {
            MISACommon.enableView(view);
            switch (view.getId()) {
                case R.id.btnDelete:
                    onClickDelete();
                    break;
                case R.id.btnSave:
                    onClickSave();
                    break;
                case R.id.btnBack:
                    onBack();
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BaseFromDetailFragment onClickAction");
        }
    };

    public void onClickSave() {
        // Copies the form into the item first so checkValidate sees the current input; saving runs
        // only when validation passes.
        getDataToItemFromView();
        if (checkValidate()) {
            executeSave();
        }
    }

    /**
     * Same steps as onClickSave, but the last step is executeSaveOnNavigation.
     */
    public void onClickSaveOnNavigation() {
        getDataToItemFromView();
        if (checkValidate()) {
            executeSaveOnNavigation();
        }
    }

    /**
     * Empty here, so form values reach the item before validation only through an override.
     */
    public void getDataToItemFromView() {

    }


    public abstract boolean checkValidate();

    public abstract void executeSave();

    public abstract void executeSaveOnNavigation();

    protected String getDeleteMessage() {
        return "";
    }

    public abstract void initView(View view);

    public abstract P getPresenter();
}
