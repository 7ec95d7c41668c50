/*
 * Binds MainActivity's view fields from a source: each view is looked up by id, cast to the
 * field's type and assigned to the target. tvLocation, lnLocation and ivSetting also get a
 * debouncing click listener that forwards the clicked view to onViewClicked, which tells them
 * apart by id. unbind clears the same ten fields so the activity stops holding the views.
 */
package vn.com.cyretro.amisroom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends vn.com.cyretro.amisroom.MainActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout missing any of these ids cannot be bound.
        target.rlChooseRoom = finder.castView((View) finder.findRequiredView(source, R.id.rlChooseRoom, "field 'rlChooseRoom'"), R.id.rlChooseRoom, "field 'rlChooseRoom'");
        target.searchBar = finder.castView((View) finder.findRequiredView(source, R.id.searchBar, "field 'searchBar'"), R.id.searchBar, "field 'searchBar'");
        // Reused for each view that needs both a field and a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
        // DebouncingOnClickListener ignores clicks that follow too closely after one it has
        // already passed on, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.lnLocation, "field 'lnLocation' and method 'onViewClicked'");
        target.lnLocation = finder.castView(view, R.id.lnLocation, "field 'lnLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tabMenu = finder.castView((View) finder.findRequiredView(source, R.id.tabMenu, "field 'tabMenu'"), R.id.tabMenu, "field 'tabMenu'");
        target.pagerMain = finder.castView((View) finder.findRequiredView(source, R.id.pagerMain, "field 'pagerMain'"), R.id.pagerMain, "field 'pagerMain'");
        target.lnContainer = finder.castView((View) finder.findRequiredView(source, R.id.lnContainer, "field 'lnContainer'"), R.id.lnContainer, "field 'lnContainer'");
        target.rlMain = finder.castView((View) finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'"), R.id.rlMain, "field 'rlMain'");
        target.ivShowListLocation = finder.castView((View) finder.findRequiredView(source, R.id.ivShowListLocation, "field 'ivShowListLocation'"), R.id.ivShowListLocation, "field 'ivShowListLocation'");
        view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the activity's references are cleared; the click listeners set in bind stay on the
     * views.
     */
    @Override public void unbind(T target) {
        target.rlChooseRoom = null;
        target.searchBar = null;
        target.tvLocation = null;
        target.lnLocation = null;
        target.tabMenu = null;
        target.pagerMain = null;
        target.lnContainer = null;
        target.rlMain = null;
        target.ivShowListLocation = null;
        target.ivSetting = null;
    }
}
