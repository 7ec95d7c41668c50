/*
 * Builds an app toolbar from the view_custom_toolbar_v2 layout: a title plus a left and a right
 * button, each a container holding an image and a text. Every constructor calls initView, which
 * inflates the layout, binds the child views and, when XML attributes are given, applies the
 * title, images, texts, colors, styles and which side shows. A toolbar created from code gets none
 * of those attribute defaults, so callers configure it through the public methods. Click listeners
 * are attached to the button containers only while the image or text inside is visible, so settle
 * visibility before setting listeners.
 */
package vn.com.cyretro.amisroom.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.common.MISACommon;

/**
 * Custom view của view toolbar app
 */
public class CustomToolbar extends LinearLayout {
    public TextView tvTitle;
    public TextView btnRightText;
    public TextView btnLeftText;
    public RelativeLayout rlLeftButton;
    public RelativeLayout rlRightButton;

    public boolean isIconRight;
    public boolean isIconLeft;
    public TextView tvNumberNotification;
    private ImageView leftImageView;
    private ImageView rightImageView;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_TEXT = 1;

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The four-argument LinearLayout constructor needs API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * contructor khi cần tạo view bằng java
     */

    public CustomToolbar(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * hàm khởi tạo, lấy theme, khởi tạo view
     *
     * @param context ngữ cảnh
     * @param attrs   lấy thuộc tính gán lên view
     */
    private void initView(Context context, AttributeSet attrs) {
        // Any failure during inflation or attribute reading goes to handleException, so the
        // toolbar can be left partly set up instead of crashing.
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(R.layout.view_custom_toolbar_v2, this, true);
            rlLeftButton = this.findViewById(R.id.rlLeftButton);
            rlRightButton = this.findViewById(R.id.rlRightButton);
            leftImageView = this.findViewById(R.id.btnLeftImage);
            rightImageView = this.findViewById(R.id.btnRightImage);
            btnRightText = this.findViewById(R.id.btnRightText);
            btnLeftText = this.findViewById(R.id.btnLeftText);
            tvTitle = this.findViewById(R.id.tvTitle);
            if (attrs != null) {
                TypedArray typedArray = context.getTheme()
                        .obtainStyledAttributes(attrs, R.styleable.CustomToolbar, 0, 0);
                // Valid resource ids are positive, so -1 marks a missing attribute. The title is
                // then blanked instead of keeping the layout's text.
                int title = typedArray.getResourceId(R.styleable.CustomToolbar_toolbarTitle, -1);
                if (title > 0) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText("");
                }
                // Without an image attribute, the left image falls back to the white back arrow.
                // The right image below falls back to the done selector.
                int leftImg = typedArray.getResourceId(R.styleable.CustomToolbar_toolbarLeftImage, -1);
                if (leftImg != -1) {
                    leftImageView.setImageDrawable(context.getResources().getDrawable(leftImg));
                } else {
                    //mặc định set left là back
                    leftImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_left_white));
                }
                // Button texts follow the same rule: an empty string resource when no text is
                // given.
                int resourceIdLeft = typedArray.getResourceId(R.styleable.CustomToolbar_toolbarLeftText, -1);
                if (resourceIdLeft > 0) {
                    btnLeftText.setText(resourceIdLeft);
                } else {
                    btnLeftText.setText(R.string.empty);
                }
                int rightImg = typedArray.getResourceId(R.styleable.CustomToolbar_toolbarRightImage, -1);
                if (rightImg != -1) {
                    rightImageView.setImageDrawable(context.getResources().getDrawable(rightImg));
                } else {
                    //mặc định set right là nút done
                    rightImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.v2_selector_button_done_toolbar));
                }
                int resourceIdRight = typedArray.getResourceId(R.styleable.CustomToolbar_toolbarRightText, -1);
                if (resourceIdRight > 0) {
                    btnRightText.setText(resourceIdRight);
                } else {
                    btnRightText.setText(R.string.empty);
                }
                // The left side shows by default, and its whole container is toggled. The right
                // side is hidden by default, and only its image is toggled, so the right container
                // and its text stay as laid out.
                isIconLeft = typedArray.getBoolean(R.styleable.CustomToolbar_toolbarShowLeft, true);
                if (isIconLeft) {
                    rlLeftButton.setVisibility(VISIBLE);
                } else {
                    rlLeftButton.setVisibility(GONE);
                }
                isIconRight = typedArray.getBoolean(R.styleable.CustomToolbar_toolbarShowRight, false);
                if (isIconRight) {
                    rightImageView.setVisibility(VISIBLE);
                } else {
                    rightImageView.setVisibility(GONE);
                }
                // Both branches apply the value read, so without the attribute the title gets -1,
                // which as an ARGB color is opaque white (0xFFFFFFFF).
                int color = typedArray.getColor(R.styleable.CustomToolbar_toolbarTitleColor, -1);
                if (color != -1) {
                    tvTitle.setTextColor(color);
                } else {
                    tvTitle.setTextColor(color);
                }
                // -1 is also opaque white, so an explicit white here reads the same as no
                // attribute and takes the selector color instead.
                int colorRightText = typedArray.getColor(R.styleable.CustomToolbar_toolbarRightTextColor, -1);
                if (colorRightText != -1) {
                    btnRightText.setTextColor(colorRightText);
                } else {
                    btnRightText.setTextColor(getResources().getColor(R.color.selector_text_white_color));
                }
                int colorLeftText = typedArray.getColor(R.styleable.CustomToolbar_toolbarLeftTextColor, -1);
                if (colorLeftText != -1) {
                    btnLeftText.setTextColor(colorLeftText);
                } else {
                    btnLeftText.setTextColor(getResources().getColor(R.color.selector_text_white_color));
                }
                // The style int is passed to setTypeface along with the current face, so 1 gives
                // bold. Without the attribute, the text is reset to NORMAL.
                int styleRight = typedArray.getInt(R.styleable.CustomToolbar_toolbarRightTextStyle, -1);
                if (styleRight != -1) {
                    btnRightText.setTypeface(btnRightText.getTypeface(), styleRight);
                } else {
                    btnRightText.setTypeface(btnRightText.getTypeface(), Typeface.NORMAL);
                }
                int styleLeft = typedArray.getInt(R.styleable.CustomToolbar_toolbarLeftTextStyle, -1);
                if (styleLeft != -1) {
                    btnLeftText.setTypeface(btnLeftText.getTypeface(), styleLeft);
                } else {
                    btnLeftText.setTypeface(btnLeftText.getTypeface(), Typeface.NORMAL);
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomToolbarV2.java  init");
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }


    /**
     * Toggles the whole right container, unlike toolbarShowRight, which toggles only the image
     * inside it.
     */
    public void visibleRightButton(boolean visible) {
        if (visible) {
            rlRightButton.setVisibility(VISIBLE);
        } else {
            rlRightButton.setVisibility(GONE);
        }
    }

    public void visibleLeftButton(boolean visible) {
        if (visible) {
            rlLeftButton.setVisibility(VISIBLE);
        } else {
            rlLeftButton.setVisibility(GONE);
        }
    }

    /**
     * If neither the left image nor the left text is visible, this listener is not attached and
     * any earlier one stays in place.
     */
    public void setOnclickLeftButton(OnClickListener listener) {
        if (leftImageView.getVisibility() == VISIBLE) {
            rlLeftButton.setOnClickListener(listener);
        } else {
            if (btnLeftText.getVisibility() == VISIBLE) {
                this.rlLeftButton.setOnClickListener(listener);
            }
        }
    }

    public void setOnclickRightButton(OnClickListener listener) {
        if (rightImageView.getVisibility() == VISIBLE) {
            rlRightButton.setOnClickListener(listener);
        } else {
            if (btnRightText.getVisibility() == VISIBLE) {
                this.rlRightButton.setOnClickListener(listener);
            }
        }
    }

    /**
     * Only the right container's clickability changes. super is not called, so the toolbar's own
     * clickable flag is untouched.
     */
    @Override
    public void setClickable(boolean clickable) {
        rlRightButton.setClickable(clickable);
    }

    /**
     * The new image is applied only while the left image is visible; otherwise the call does
     * nothing.
     */
    public void setImageDrawbleLeftImage(Context context, int idImage) {
        if (leftImageView.getVisibility() == VISIBLE) {
            leftImageView.setImageDrawable(context.getResources().getDrawable(idImage));
        }
    }

    /**
     * Returns the right image view itself. getRlRightButton returns its container, which is what
     * carries the click listener.
     */
    public ImageView getRightButton() {
        return rightImageView;
    }

    /**
     * Like the left variant, the right image changes only while it is visible.
     */
    public void setImageDrawableRightImage(Context context, int idImage) {
        if (rightImageView.getVisibility() == VISIBLE) {
            rightImageView.setImageDrawable(context.getResources().getDrawable(idImage));
        }
    }

    public TextView getTvTitle() {
        return this.tvTitle;
    }

    public RelativeLayout getRlRightButton() {
        return rlRightButton;
    }
}
