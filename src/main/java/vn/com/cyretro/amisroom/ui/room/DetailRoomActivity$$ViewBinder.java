/*
 * Connects a DetailRoomActivity to the views of its inflated layout, and disconnects it again.
 * bind looks up each view by resource ID in source through the ButterKnife Finder, casts it to the
 * type of the matching field and stores it on target. For seven of those views it also installs a
 * click listener that forwards to target.onClick. unbind clears each field that bind set. The text
 * passed with each lookup names the field or method and is used only in error messages.
 */
package vn.com.cyretro.amisroom.ui.room;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.cyretro.amisroom.R;

public class DetailRoomActivity$$ViewBinder<T extends DetailRoomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an ID is absent from source, and castView throws when the view
   * found has a different type from the field. So the layout must contain every ID used here, with
   * matching view types, or binding stops at the first one that fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before the next findRequiredView overwrites view, so a lookup and its listener must stay
    // next to each other.
    View view;
    // progressBar is the gauge the activity drives with minute-of-day values; a view of another
    // type under this ID fails in castView.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName'");
    target.tvRoomName = finder.castView(view, R.id.tvRoomName, "field 'tvRoomName'");
    // The description names both the field and the method, because this view is stored on the
    // activity and also made a click source.
    view = finder.findRequiredView(source, R.id.lnRoomName, "field 'lnRoomName' and method 'onClick'");
    target.lnRoomName = finder.castView(view, R.id.lnRoomName, "field 'lnRoomName'");
    // DebouncingOnClickListener drops taps that follow one another too quickly and calls doClick
    // only for the taps it lets through, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, not view, so every click source reaches the same onClick,
        // which tells the sources apart by v.getId().
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCurrentTime2, "field 'tvCurrentTime2'");
    target.tvCurrentTime2 = finder.castView(view, R.id.tvCurrentTime2, "field 'tvCurrentTime2'");
    view = finder.findRequiredView(source, R.id.tvCurrentDate2, "field 'tvCurrentDate2'");
    target.tvCurrentDate2 = finder.castView(view, R.id.tvCurrentDate2, "field 'tvCurrentDate2'");
    view = finder.findRequiredView(source, R.id.lnCurrentTime2, "field 'lnCurrentTime2'");
    target.lnCurrentTime2 = finder.castView(view, R.id.lnCurrentTime2, "field 'lnCurrentTime2'");
    view = finder.findRequiredView(source, R.id.tvTimeBlank, "field 'tvTimeBlank'");
    target.tvTimeBlank = finder.castView(view, R.id.tvTimeBlank, "field 'tvTimeBlank'");
    view = finder.findRequiredView(source, R.id.tvDateBlank, "field 'tvDateBlank'");
    target.tvDateBlank = finder.castView(view, R.id.tvDateBlank, "field 'tvDateBlank'");
    view = finder.findRequiredView(source, R.id.lnBlankTimeTitle, "field 'lnBlankTimeTitle'");
    target.lnBlankTimeTitle = finder.castView(view, R.id.lnBlankTimeTitle, "field 'lnBlankTimeTitle'");
    view = finder.findRequiredView(source, R.id.lnTextCurrentTime, "field 'lnTextCurrentTime'");
    target.lnTextCurrentTime = finder.castView(view, R.id.lnTextCurrentTime, "field 'lnTextCurrentTime'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.tvNameBlank, "field 'tvNameBlank'");
    target.tvNameBlank = finder.castView(view, R.id.tvNameBlank, "field 'tvNameBlank'");
    view = finder.findRequiredView(source, R.id.tv15Min, "field 'tv15Min'");
    target.tv15Min = finder.castView(view, R.id.tv15Min, "field 'tv15Min'");
    view = finder.findRequiredView(source, R.id.tv30Min, "field 'tv30Min'");
    target.tv30Min = finder.castView(view, R.id.tv30Min, "field 'tv30Min'");
    view = finder.findRequiredView(source, R.id.tv45Min, "field 'tv45Min'");
    target.tv45Min = finder.castView(view, R.id.tv45Min, "field 'tv45Min'");
    view = finder.findRequiredView(source, R.id.tv60Min, "field 'tv60Min'");
    target.tv60Min = finder.castView(view, R.id.tv60Min, "field 'tv60Min'");
    view = finder.findRequiredView(source, R.id.lnBlank, "field 'lnBlank'");
    target.lnBlank = finder.castView(view, R.id.lnBlank, "field 'lnBlank'");
    view = finder.findRequiredView(source, R.id.tvEventName, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tvEventName, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.tvCreatedBy, "field 'tvCreatedBy'");
    target.tvCreatedBy = finder.castView(view, R.id.tvCreatedBy, "field 'tvCreatedBy'");
    view = finder.findRequiredView(source, R.id.tvDuringTime, "field 'tvDuringTime'");
    target.tvDuringTime = finder.castView(view, R.id.tvDuringTime, "field 'tvDuringTime'");
    view = finder.findRequiredView(source, R.id.tvTimeDuration, "field 'tvTimeDuration'");
    target.tvTimeDuration = finder.castView(view, R.id.tvTimeDuration, "field 'tvTimeDuration'");
    view = finder.findRequiredView(source, R.id.tvTimeRemain, "field 'tvTimeRemain'");
    target.tvTimeRemain = finder.castView(view, R.id.tvTimeRemain, "field 'tvTimeRemain'");
    // tvEndTime is the end-meeting control; its clicks reach onClick, which calls endMeeting.
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvAddTime opens the extension panel through onClick and showAddTimePanel.
    view = finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime' and method 'onClick'");
    target.tvAddTime = finder.castView(view, R.id.tvAddTime, "field 'tvAddTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lnEndTimeAndAddTime, "field 'lnEndTimeAndAddTime'");
    target.lnEndTimeAndAddTime = finder.castView(view, R.id.lnEndTimeAndAddTime, "field 'lnEndTimeAndAddTime'");
    view = finder.findRequiredView(source, R.id.lnContent, "field 'lnContent'");
    target.lnContent = finder.castView(view, R.id.lnContent, "field 'lnContent'");
    view = finder.findRequiredView(source, R.id.lnNoCurrentEvent, "field 'lnNoCurrentEvent'");
    target.lnNoCurrentEvent = finder.castView(view, R.id.lnNoCurrentEvent, "field 'lnNoCurrentEvent'");
    view = finder.findRequiredView(source, R.id.rlFrame, "field 'rlFrame'");
    target.rlFrame = finder.castView(view, R.id.rlFrame, "field 'rlFrame'");
    view = finder.findRequiredView(source, R.id.tvCurrentTime, "field 'tvCurrentTime'");
    target.tvCurrentTime = finder.castView(view, R.id.tvCurrentTime, "field 'tvCurrentTime'");
    view = finder.findRequiredView(source, R.id.tvCurrentDate, "field 'tvCurrentDate'");
    target.tvCurrentDate = finder.castView(view, R.id.tvCurrentDate, "field 'tvCurrentDate'");
    // ivSetting and ivSetting2 both open the settings popup, anchored to whichever of the two was
    // tapped.
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCurrentTime, "field 'rlCurrentTime'");
    target.rlCurrentTime = finder.castView(view, R.id.rlCurrentTime, "field 'rlCurrentTime'");
    view = finder.findRequiredView(source, R.id.lnContainer, "field 'lnContainer'");
    target.lnContainer = finder.castView(view, R.id.lnContainer, "field 'lnContainer'");
    view = finder.findRequiredView(source, R.id.lnFrame, "field 'lnFrame'");
    target.lnFrame = finder.castView(view, R.id.lnFrame, "field 'lnFrame'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    // Tapping lnTop closes the duration panel, but only while it is shown.
    view = finder.findRequiredView(source, R.id.lnTop, "field 'lnTop' and method 'onClick'");
    target.lnTop = finder.castView(view, R.id.lnTop, "field 'lnTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv15MinBottom, "field 'tv15MinBottom'");
    target.tv15MinBottom = finder.castView(view, R.id.tv15MinBottom, "field 'tv15MinBottom'");
    view = finder.findRequiredView(source, R.id.tv30MinBottom, "field 'tv30MinBottom'");
    target.tv30MinBottom = finder.castView(view, R.id.tv30MinBottom, "field 'tv30MinBottom'");
    view = finder.findRequiredView(source, R.id.tv45MinBottom, "field 'tv45MinBottom'");
    target.tv45MinBottom = finder.castView(view, R.id.tv45MinBottom, "field 'tv45MinBottom'");
    view = finder.findRequiredView(source, R.id.tv60MinBottom, "field 'tv60MinBottom'");
    target.tv60MinBottom = finder.castView(view, R.id.tv60MinBottom, "field 'tv60MinBottom'");
    view = finder.findRequiredView(source, R.id.lnDuration, "field 'lnDuration'");
    target.lnDuration = finder.castView(view, R.id.lnDuration, "field 'lnDuration'");
    // A tap on rlContent dismisses the settings popup if it is open.
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent' and method 'onClick'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTabRight, "field 'rlTabRight'");
    target.rlTabRight = finder.castView(view, R.id.rlTabRight, "field 'rlTabRight'");
    // ivSetting2 has no field on the activity: only its click is bound. Its lookup still uses
    // findRequiredView, so the layout must contain it.
    view = finder.findRequiredView(source, R.id.ivSetting2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.tvRoomName = null;
    target.lnRoomName = null;
    target.tvCurrentTime2 = null;
    target.tvCurrentDate2 = null;
    target.lnCurrentTime2 = null;
    target.tvTimeBlank = null;
    target.tvDateBlank = null;
    target.lnBlankTimeTitle = null;
    target.lnTextCurrentTime = null;
    target.rlTop = null;
    target.tvNameBlank = null;
    target.tv15Min = null;
    target.tv30Min = null;
    target.tv45Min = null;
    target.tv60Min = null;
    target.lnBlank = null;
    target.tvEventName = null;
    target.tvCreatedBy = null;
    target.tvDuringTime = null;
    target.tvTimeDuration = null;
    target.tvTimeRemain = null;
    target.tvEndTime = null;
    target.tvAddTime = null;
    target.lnEndTimeAndAddTime = null;
    target.lnContent = null;
    target.lnNoCurrentEvent = null;
    target.rlFrame = null;
    target.tvCurrentTime = null;
    target.tvCurrentDate = null;
    target.ivSetting = null;
    target.rlCurrentTime = null;
    target.lnContainer = null;
    target.lnFrame = null;
    target.swipeRefresh = null;
    target.lnTop = null;
    target.tv15MinBottom = null;
    target.tv30MinBottom = null;
    target.tv45MinBottom = null;
    target.tv60MinBottom = null;
    target.lnDuration = null;
    target.rlContent = null;
    target.rlTabRight = null;
  }
}
