/*
 * Shows one meeting room's schedule: the event under way with its remaining time and a progress
 * gauge, the events still to come, and the current clock. From this screen the user can book the
 * room quickly, extend or end the current event, or log out. activityGettingStarted binds the
 * views, reads the room from the intent and asks the presenter for events. The presenter answers
 * through the IDetailRoomView callbacks, which split the result into currentEvent and
 * upcomingEvents and redraw the screen. A five-second Timer updates the clock, a Handler reloads
 * every five minutes, and two CountDownTimers tick each minute until the current event ends and
 * then reload. bookingParam is shared by the quick-booking and extension paths, and onDestroy
 * stops all four scheduled tasks.
 */
package vn.com.cyretro.amisroom.ui.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.activity.BaseActivity;
import vn.com.cyretro.amisroom.common.CommonEnum;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.customview.CustomTextView;
import vn.com.cyretro.amisroom.customview.CustomTextViewReguler;
import vn.com.cyretro.amisroom.lib.customgause.CustomGauge;
import vn.com.cyretro.amisroom.model.BookingRoomParam;
import vn.com.cyretro.amisroom.model.EventDetail;
import vn.com.cyretro.amisroom.model.EventParam;
import vn.com.cyretro.amisroom.model.EventResposon;
import vn.com.cyretro.amisroom.model.ResponseDuplicate;
import vn.com.cyretro.amisroom.model.Rooms;
import vn.com.cyretro.amisroom.model.User;
import vn.com.cyretro.amisroom.ui.chooseroom.TabLayoutRoomFragment;

public class DetailRoomActivity extends BaseActivity<IDetailRoomPresenter> implements IDetailRoomView {

    @Bind(R.id.progressBar)
    CustomGauge progressBar;
    @Bind(R.id.tvRoomName)
    CustomTextView tvRoomName;
    @Bind(R.id.lnRoomName)
    LinearLayout lnRoomName;
    @Bind(R.id.tvCurrentTime2)
    CustomTextView tvCurrentTime2;
    @Bind(R.id.tvCurrentDate2)
    TextView tvCurrentDate2;
    @Bind(R.id.lnCurrentTime2)
    LinearLayout lnCurrentTime2;
    @Bind(R.id.tvTimeBlank)
    CustomTextView tvTimeBlank;
    @Bind(R.id.tvDateBlank)
    TextView tvDateBlank;
    @Bind(R.id.lnBlankTimeTitle)
    LinearLayout lnBlankTimeTitle;
    @Bind(R.id.lnTextCurrentTime)
    LinearLayout lnTextCurrentTime;
    @Bind(R.id.rlTop)
    RelativeLayout rlTop;
    @Bind(R.id.tvNameBlank)
    CustomTextView tvNameBlank;
    @Bind(R.id.tv15Min)
    CustomTextView tv15Min;
    @Bind(R.id.tv30Min)
    CustomTextView tv30Min;
    @Bind(R.id.tv45Min)
    CustomTextView tv45Min;
    @Bind(R.id.tv60Min)
    CustomTextView tv60Min;
    @Bind(R.id.lnBlank)
    LinearLayout lnBlank;
    @Bind(R.id.tvEventName)
    CustomTextView tvEventName;
    @Bind(R.id.tvCreatedBy)
    CustomTextViewReguler tvCreatedBy;
    @Bind(R.id.tvDuringTime)
    CustomTextView tvDuringTime;
    @Bind(R.id.tvTimeDuration)
    CustomTextView tvTimeDuration;
    @Bind(R.id.tvTimeRemain)
    TextView tvTimeRemain;
    @Bind(R.id.tvEndTime)
    CustomTextView tvEndTime;
    @Bind(R.id.tvAddTime)
    CustomTextView tvAddTime;
    @Bind(R.id.lnEndTimeAndAddTime)
    LinearLayout lnEndTimeAndAddTime;
    @Bind(R.id.lnContent)
    LinearLayout lnContent;
    @Bind(R.id.lnNoCurrentEvent)
    RelativeLayout lnNoCurrentEvent;
    @Bind(R.id.rlFrame)
    RelativeLayout rlFrame;
    @Bind(R.id.tvCurrentTime)
    CustomTextView tvCurrentTime;
    @Bind(R.id.tvCurrentDate)
    TextView tvCurrentDate;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    @Bind(R.id.rlCurrentTime)
    RelativeLayout rlCurrentTime;
    @Bind(R.id.lnContainer)
    LinearLayout lnContainer;
    @Bind(R.id.lnFrame)
    LinearLayout lnFrame;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.lnTop)
    LinearLayout lnTop;
    @Bind(R.id.tv15MinBottom)
    CustomTextView tv15MinBottom;
    @Bind(R.id.tv30MinBottom)
    CustomTextView tv30MinBottom;
    @Bind(R.id.tv45MinBottom)
    CustomTextView tv45MinBottom;
    @Bind(R.id.tv60MinBottom)
    CustomTextView tv60MinBottom;
    @Bind(R.id.lnDuration)
    LinearLayout lnDuration;
    @Bind(R.id.rlContent)
    RelativeLayout rlContent;
    @Bind(R.id.rlTabRight)
    RelativeLayout rlTabRight;

    private static final String TAG = DetailRoomActivity.class.getSimpleName();
    private Rooms room;
    private PopupWindow settingPopup;
    /**
     * Runs ClockCounter on the Timer's own background thread; onDestroy cancels it.
     */
    private Timer clockTimer;
    /**
     * The event whose span contains now, chosen in loadDataSuccsess, or null when the room is
     * free. endMeeting and loadMasterEvent read its event ID.
     */
    private EventResposon currentEvent;
    /**
     * Rebuilt on every load from the events that have not ended and are not current, in the order
     * the presenter returned them.
     */
    private List<EventResposon> upcomingEvents;
    /**
     * 5 × 60 × 1000 = 300,000 ms between automatic reloads.
     */
    private final long refreshInterval = 5 * 60 * 1000; // 5 phút
    private Handler handler = new Handler();
    /**
     * The runnable reloads and then re-posts itself, so the single post in activityGettingStarted
     * keeps a reload running every five minutes until onDestroy removes the callback. Reloads
     * started from other places do not reschedule it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadData();
            handler.postDelayed(refreshRunnable, refreshInterval);
        }
    };
    /**
     * A single request object used both by bookRoom for new quick bookings and by
     * loadDetailSuccess for extensions; each path overwrites the fields it fills before sending.
     */
    private BookingRoomParam bookingParam = new BookingRoomParam();
    /**
     * Drives the remaining-time text for the current event; it is replaced on each
     * bindCurrentEvent.
     */
    private CountDownTimer eventCountDown;
    /**
     * Set only through toggleDurationPanel. It decides whether a back press or a tap on lnTop
     * closes the panel, and whether updateSuccess hides the loading dialog.
     */
    private boolean isDurationPanelShown;
    /**
     * Drives the gauge for the current event; it is replaced on each calculateProgress.
     */
    private CountDownTimer progressCountDown;
    /**
     * 60,000 ms, so both countdowns tick once a minute.
     */
    private int tickInterval = 1 * 60 * 1000;
    /**
     * Minutes picked on the bottom panel, kept until loadDetailSuccess passes them to
     * fillBookingParam.
     */
    int selectedDuration;
    /**
     * Assigned only true, by onBookingSuccess and updateSuccess, so once a booking or extension
     * succeeds it stays set for the life of the activity and loadDataSuccsess keeps using the
     * one-minute start allowance.
     */
    private boolean isBookingChanged;

    @Override
    public IDetailRoomPresenter getPresenter() {
        // Builds a new presenter each call and hands it compositeDisposable, so the presenter's
        // subscriptions are collected in the activity's container.
        return new DetailRoomPresenter(this, compositeDisposable);
    }

    @Override
    public int getFormID() {
        return R.layout.activity_detail_room;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void onValidateError() {

    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void activityGettingStarted() {
        // All steps share one try, so an exception in an early step skips every later one,
        // including the timers and the button bindings. initView must run first so the views
        // exist, and getDataFromIntent must run before loadData because requestCurrentEvent sends
        // room.
        try {
            initView();
            getDataFromIntent();
            loadData();
            // The first automatic reload comes five minutes after the immediate load above.
            handler.postDelayed(refreshRunnable, refreshInterval);
            swipeRefresh.setOnRefreshListener(() -> {
                try {
                    loadData();
                } catch (Exception e) {
                    MISACommon.handleException(e, "DetailRoomActivity onRefresh");
                }
            });
            clockTimer = new Timer();
            // A delay of 0 and a period of 5000 ms show the clock at once and refresh it every
            // five seconds, so the HH:mm text lags the real minute by at most five seconds.
            clockTimer.schedule(new ClockCounter(), 0L, 5000);
            bindDurationButtons();
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity activityGettingStarted");
        }

    }

    /**
     * Converts a date to minutes since midnight in the default time zone, e.g. 14:25 gives 14 × 60
     * + 25 = 865. The gauge uses this scale for its start, end and value.
     */
    private int getMinuteOfDay(Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getMinuteOfDay(calendar);
    }

    private int getMinuteOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * The top buttons create a new quick booking starting about now, and the bottom buttons extend
     * the current event. Every button first shows the loading dialog, which the matching presenter
     * callback hides.
     */
    private void bindDurationButtons() {
        try {
            //bind top duration panel
            tv15Min.setOnClickListener(view -> {
                showDiloagLoading();
                bookRoom(CommonEnum.EventDurationEnumV2.Minute15.getDuration());
            });
            tv30Min.setOnClickListener(view -> {
                showDiloagLoading();
                bookRoom(CommonEnum.EventDurationEnumV2.Minute30.getDuration());
            });
            tv45Min.setOnClickListener(view -> {
                showDiloagLoading();
                bookRoom(CommonEnum.EventDurationEnumV2.Minute45.getDuration());
            });
            tv60Min.setOnClickListener(view -> {
                showDiloagLoading();
                bookRoom(CommonEnum.EventDurationEnumV2.Minute60.getDuration());
            });

            //bind bottom duration panel
            tv15MinBottom.setOnClickListener(view -> {
                showDiloagLoading();
                loadMasterEvent(CommonEnum.EventDurationEnumV2.Minute15.getDuration());
                selectedDuration = CommonEnum.EventDurationEnumV2.Minute15.getDuration();
            });
            tv30MinBottom.setOnClickListener(view -> {
                showDiloagLoading();
                loadMasterEvent(CommonEnum.EventDurationEnumV2.Minute30.getDuration());
                selectedDuration = CommonEnum.EventDurationEnumV2.Minute30.getDuration();

            });
            tv45MinBottom.setOnClickListener(view -> {
                showDiloagLoading();
                loadMasterEvent(CommonEnum.EventDurationEnumV2.Minute45.getDuration());
                selectedDuration = CommonEnum.EventDurationEnumV2.Minute45.getDuration();

            });
            tv60MinBottom.setOnClickListener(view -> {
                showDiloagLoading();
                loadMasterEvent(CommonEnum.EventDurationEnumV2.Minute60.getDuration());
                selectedDuration = CommonEnum.EventDurationEnumV2.Minute60.getDuration();

            });
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity onClickView");
        }
    }

    /**
     * createBookingParam must finish before the request, because the presenter receives the shared
     * bookingParam. The answer arrives in onBookingSuccess, onBookingFail or onBookingSlipped.
     */
    private void bookRoom(int duration) {
        try {
            createBookingParam(duration);
            presenter.bookingRoom(bookingParam);
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity bookingRoom");
        }
    }

    /**
     * The duration argument is not read here; the minutes reach the update through
     * selectedDuration. Fetching the full event first lets fillBookingParam copy its existing
     * fields, and the answer arrives in loadDetailSuccess or loadDetailFail.
     */
    private void loadMasterEvent(int duration) {
        try {
            presenter.getMasterEventByID(currentEvent.getEventID());
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity bookingRoom");
        }

    }

    /**
     * Prepares a new event in room: a name formatted from quick_at_room with the room name, no
     * participants, no mail, no repeat, and the cached user. The start and end times come from
     * calcBookingTime.
     */
    private void createBookingParam(int duration) {
        try {
            if (bookingParam == null) {
                return;
            }
            bookingParam.setName(String.format(getString(R.string.quick_at_room), room.getName()));
            bookingParam.setRoomID(room.getID());
            bookingParam.setRoomName(room.getName());
            bookingParam.setParticipantNames("");
            bookingParam.setParticipantIDs("");
            bookingParam.setIsSendMail(CommonEnum.SendMail.NO_Send.getValue());
            calcBookingTime(duration);
            // The String overload sets ServiceRequired (the details), the int one IsServiceRequired.
            bookingParam.setServiceRequired("");
            bookingParam.setServiceRequired(CommonEnum.ServiceRequired.NO_Required.getValue());
            bookingParam.setIsRepeat(CommonEnum.Repeat.TYPE_NoRepeat.getValue());
            bookingParam.setRepeatType(0);
            User cacheUser = MISACache.getInstance().getCacheUser();
            // A cached user without an ID is sent as an empty string.
            bookingParam.setUserID(cacheUser.getUserID() != null ? cacheUser.getUserID() : "");
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity createObjectBooking");
        }
    }

    /**
     * Copies the fetched event into bookingParam, turning each null string into "", so the update
     * resends the event's own values along with the extended end time.
     */
    private void fillBookingParam(EventDetail eventDetail, int duration) {
        if (eventDetail == null) {
            return;
        }
        try {
            bookingParam.setRoomName(eventDetail.getRoomName() != null ? eventDetail.getRoomName() : "");
            bookingParam.setRoomID(eventDetail.getRoomID());
            bookingParam.setUserID(eventDetail.getUserID() != null ? eventDetail.getUserID() : "");
            bookingParam.setName(eventDetail.getName() != null ? eventDetail.getName() : "");
            bookingParam.setParticipantIDs(eventDetail.getParticipantIDs() != null ? eventDetail.getParticipantIDs() : "");
            bookingParam.setParticipantNames(eventDetail.getParticipantNames() != null ? eventDetail.getParticipantNames() : "");
            // The int overload sets IsServiceRequired; ServiceRequired is copied further down.
            bookingParam.setServiceRequired(eventDetail.getIsServiceRequired());
            //init start and end time
            setBookingTimes(eventDetail.getStartDate(), eventDetail.getEndDate(), duration);
            bookingParam.setIsRepeat(eventDetail.getIsRepeat());
            bookingParam.setRepeatType(eventDetail.getRepeatType());
            bookingParam.setIsSendMail(eventDetail.getIsSendMail());
            bookingParam.setServiceRequired(eventDetail.getServiceRequired() != null ? eventDetail.getServiceRequired() : "");
            bookingParam.setEndDateRepeat(eventDetail.getEndDateRepeat());
            // Copying ID and EventID keeps the request tied to the fetched event.
            bookingParam.setID(eventDetail.getID());
            bookingParam.setEventID(eventDetail.getEventID());

        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomDetailFragment initObjectBooking");
        }
    }

    /**
     * Starts the booking at the next whole minute, keeping the current seconds. For example, at
     * 10:07:42 the start is 10:08:42, and a duration of 15 gives an end of 10:23:42. EndDateRepeat
     * is set to the same end date.
     */
    private void calcBookingTime(int duration) {
        try {
            Calendar calStartEnd = Calendar.getInstance();
            int min = calStartEnd.get(Calendar.MINUTE);
            //set start date
            calStartEnd.set(Calendar.MINUTE, 0);
            // Zeroing the minute and then adding min + 1 lets Calendar roll the hour over, e.g. at
            // 10:59 the minute goes to 0 and adding 60 gives 11:00.
            calStartEnd.add(Calendar.MINUTE, min + 1);
            Date startDate = calStartEnd.getTime();
            bookingParam.setStartDate(startDate);
            //set end date
            calStartEnd.add(Calendar.MINUTE, duration);
            Date endDate = calStartEnd.getTime();
            bookingParam.setEndDate(endDate);
            //set start time and end time
            bookingParam.setStartTime(MISACommon.convertDateToString("HH:mm:ss", startDate));
            bookingParam.setEndTime(MISACommon.convertDateToString("HH:mm:ss", endDate));
            bookingParam.setEndDateRepeat(endDate);
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity calTimeDuring");
        }
    }

    /**
     * sd and ed are the event's stored start and end. StartDate, EndDate and EndDateRepeat receive
     * them unchanged, and addedMinutes goes only into the EndTime text.
     */
    private void setBookingTimes(Date sd, Date ed, int addedMinutes) {
        try {
            Calendar calStartEnd = Calendar.getInstance();
            calStartEnd.setTime(ed);
            //set start date
            bookingParam.setStartDate(sd);
            //set end date
            calStartEnd.add(Calendar.MINUTE, addedMinutes);
            Date extendedEndDate = calStartEnd.getTime();
            bookingParam.setEndDate(ed);
            //set start time and end time
            bookingParam.setStartTime(MISACommon.convertDateToString("HH:mm:ss", sd));
            // The HH:mm:ss end text is ed plus addedMinutes minutes, e.g. ed 10:30:00 with 15 gives
            // "10:45:00".
            bookingParam.setEndTime(MISACommon.convertDateToString("HH:mm:ss", extendedEndDate));
            bookingParam.setEndDateRepeat(ed);
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity calTimeDuring");
        }
    }

    public void setProgress(int progress, int end) {
    }

    /**
     * The duration panel starts hidden, which matches isDurationPanelShown starting false. The
     * refresh spinner stays on until loadDataSuccsess or loadDataFail turns it off.
     */
    private void initView() {
        try {
            ButterKnife.bind(DetailRoomActivity.this);
            lnDuration.setVisibility(View.GONE);
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
                MISACommon.initColorSwipeRefreshLayout(swipeRefresh);
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity initView");
        }

    }

    /**
     * The one reload path, used by setup, swipe-to-refresh, the five-minute runnable, both
     * countdown finishes and the success callbacks.
     */
    private void loadData() {
        try {
            requestCurrentEvent();
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity loadData");
        }

    }

    /**
     * Writes the event's length as HH:mm and points the gauge at the current minute within the
     * event's span, then keeps the gauge moving once a minute until the event ends. For example,
     * an event from 09:00 to 10:30 lasts 5,400,000 ms and is shown as "01:30".
     */
    private void calculateProgress(EventResposon event) {
        try {
            long duration = event.getEndDate().getTime() - event.getStartDate().getTime();
            Calendar calendar = Calendar.getInstance();
            // Zeroing the hour, minute and second gives a base time. Adding the duration to it and
            // reading HOUR and MINUTE turns a length in milliseconds into clock digits.
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long durationAsClockTime = calendar.getTimeInMillis() + duration;
            calendar.setTimeInMillis(durationAsClockTime);
            String hour, min;
            // Values under 10 get a leading zero so both parts always show two digits, e.g. 1
            // becomes "01".
            if (calendar.get(Calendar.HOUR) < 10) {
                hour = "0" + calendar.get(Calendar.HOUR);
            } else {
                hour = String.valueOf(calendar.get(Calendar.HOUR));
            }

            if (calendar.get(Calendar.MINUTE) < 10) {
                min = "0" + calendar.get(Calendar.MINUTE);
            } else {
                min = String.valueOf(calendar.get(Calendar.MINUTE));
            }
            tvTimeDuration.setText(hour + ":" + min);
            if (progressBar.getValue() < progressBar.getStartValue()) {
                progressBar.setStartValue(270);
            }
            // The gauge's start, end and value are all minutes of the day, e.g. for 09:00–10:30
            // viewed at 10:00 they are 540, 630 and 600.
            progressBar.setEndValue(getMinuteOfDay(event.getEndDate()));
            progressBar.setStartValue(getMinuteOfDay(event.getStartDate()));
            progressBar.setValue(getMinuteOfDay(Calendar.getInstance().getTime()));

            long diffTime = event.getEndDate().getTime() - Calendar.getInstance().getTimeInMillis();
            // The old countdown is cancelled before a new one is created, so reloads never leave
            // two gauge timers running.
            if (progressCountDown != null) {
                progressCountDown.cancel();
            }
            progressCountDown = new CountDownTimer(diffTime, tickInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (progressBar.getValue() < progressBar.getStartValue()) {
                        progressBar.setStartValue(270);
                    }
                    progressBar.setEndValue(getMinuteOfDay(event.getEndDate()));
                    progressBar.setStartValue(getMinuteOfDay(event.getStartDate()));
                    progressBar.setValue(getMinuteOfDay(Calendar.getInstance().getTime()));
                }

                @Override
                public void onFinish() {
                    loadData();
                }
            };
            progressCountDown.start();
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity calculateProgress");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(DetailRoomActivity.this);
    }

    @Override
    protected void onDestroy() {
        try {
            // Leaving the screen stops the clock, the automatic reloads and both countdowns.
            if (clockTimer != null) {
                clockTimer.cancel();
            }
            handler.removeCallbacks(refreshRunnable);
            if (eventCountDown != null) {
                eventCountDown.cancel();
            }
            if (progressCountDown != null) {
                progressCountDown.cancel();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity onDestroy");
        }
        super.onDestroy();
    }

    /**
     * Runs on the Timer's thread. The text is formatted there, and the setText calls are posted
     * with runOnUiThread because views may only be changed on the UI thread.
     */
    private void updateCurrentTime() {
        try {
            String currentTime = MISACommon.convertDateToString("HH:mm", MISACommon.getCurrentDate());
            runOnUiThread(() -> {
                tvCurrentTime.setText(currentTime);
                tvCurrentTime2.setText(currentTime);
                tvTimeBlank.setText(currentTime);
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity setCurrentTime");
        }
    }


    /**
     * Builds the query from now and room; the presenter replies to loadDataSuccsess or
     * loadDataFail.
     */
    private void requestCurrentEvent() {
        try {
            EventParam param = MISACommon.initEventParam(Calendar.getInstance(), room);
            presenter.getEventCurrentTime(param);
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity loadDataEvent");
        }
    }

    /**
     * room arrives as JSON under EXTRA_ROOM; if the extra is missing, Gson returns null and room
     * stays null.
     */
    private void getDataFromIntent() {
        try {
            String roomString = getIntent().getStringExtra(TabLayoutRoomFragment.EXTRA_ROOM);
            Gson gson = new Gson();
            room = gson.fromJson(roomString, Rooms.class);
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity getDataIntent");
        }
    }

    /**
     * Refills the upcoming list from scratch. When events exist, swipeRefresh gets weight 2 with
     * the half background and the clock moves to rlCurrentTime. With none, it gets weight 3 with
     * the full background and the clock shows in lnCurrentTime2, whose title depends on whether a
     * current event exists.
     */
    private void renderSchedules(List<EventResposon> response) {
        try {
            lnContainer.removeAllViews();
            if (response != null && response.size() > 0) {
                for (EventResposon eventResposon : response) {
                    addScheduleItem(eventResposon);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f);
                rlFrame.setBackgroundResource(R.drawable.bg_image_half);
                swipeRefresh.setLayoutParams(layoutParams);
                lnCurrentTime2.setVisibility(View.GONE);
                rlCurrentTime.setVisibility(View.VISIBLE);
                lnBlankTimeTitle.setVisibility(View.GONE);

            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (0, ViewGroup.LayoutParams.MATCH_PARENT, 3.0f);
                swipeRefresh.setLayoutParams(layoutParams);
                rlFrame.setBackgroundResource(R.drawable.bg_image_full);
                rlCurrentTime.setVisibility(View.GONE);
                lnCurrentTime2.setVisibility(View.VISIBLE);

                // Reads currentEvent, so it relies on loadDataSuccsess having set it before this
                // call.
                if (currentEvent == null) {
                    lnBlankTimeTitle.setVisibility(View.VISIBLE);
                    lnTextCurrentTime.setVisibility(View.GONE);
                } else {
                    lnBlankTimeTitle.setVisibility(View.GONE);
                    lnTextCurrentTime.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity addSchedule");
        }

    }

    /**
     * Inflating with a null parent means the item's root layout attributes are not applied, so
     * addView places it with lnContainer's default parameters. Each row shows the HH:mm span, the
     * title and the creator.
     */
    private void addScheduleItem(EventResposon response) {
        try {
            // view
            View view = LayoutInflater.from(this).inflate(R.layout.item_schedule, null);
            TextView tvDuringTime1 = view.findViewById(R.id.tvDuringTime);
            TextView tvEventName1 = view.findViewById(R.id.tvEventName);
            TextView tvCreatedBy1 = view.findViewById(R.id.tvCreatedBy);
            tvDuringTime1.setText(MISACommon.convertDateToString("HH:mm",
                    response.getStartDate()) + " - " + MISACommon.convertDateToString("HH:mm",
                    response.getEndDate()));
            tvEventName1.setText(response.getText() != null ? response.getText() : "");
            tvCreatedBy1.setText(response.getFullName() != null ? response.getFullName() : "");
            lnContainer.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    @OnClick({R.id.ivSetting, R.id.ivSetting2, R.id.tvAddTime, R.id.tvEndTime, R.id.lnRoomName, R.id.lnTop, R.id
            .rlContent})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.lnRoomName:
                    onBack();
                    break;
                case R.id.tvEndTime:
                    endMeeting();
                    break;
                case R.id.tvAddTime:
                    showAddTimePanel();
                    break;
                case R.id.ivSetting:
                    showSettingPopup(view);
                    break;
                case R.id.ivSetting2:
                    showSettingPopup(view);
                    break;
                case R.id.lnTop:
                    // lnTop can only close the panel; a tap while it is already closed does
                    // nothing.
                    if (isDurationPanelShown) {
                        toggleDurationPanel(false, View.GONE, R.anim.activity_slide_down);
                    }
                    break;
                case R.id.rlContent:
                    try {
                        if (settingPopup != null && settingPopup.isShowing()) {
                            settingPopup.dismiss();
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e, "DetailRoomActivity onClick");
                    }
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment onClick");
        }
    }

    private void showAddTimePanel() {
        try {
            toggleDurationPanel(true, View.VISIBLE, R.anim.activity_slide_up);
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity addTime");
        }
    }

    /**
     * isShown records the new state and visibility is the one to apply. The animation is
     * attached on every call.
     */
    private void toggleDurationPanel(boolean isShown, int visibility, int animID) {
        try {
            isDurationPanelShown = isShown;
            lnDuration.setVisibility(visibility);
            lnDuration.setAnimation(AnimationUtils.loadAnimation(this, animID));
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity showPopupSelectTime");
        }
    }

    /**
     * Deletes currentEvent through the presenter with the DELETE change type; success arrives in
     * deleteSuccess.
     */
    private void endMeeting() {
        try {
            presenter.onDeleteBookingRoom(currentEvent.getEventID(), CommonEnum.TypeChangeDataBookingRoom.DELETE
                    .getValue());
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity finishMeeting");
        }
    }

    /**
     * A new popup is built on every call and replaces settingPopup. It shows the cached user's
     * last and first names and a logout entry, and drops down 5 px right and 5 px below the tapped
     * icon.
     */
    private void showSettingPopup(View view) {
        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.popup_setting, null);
            TextView tvUserName = customView.findViewById(R.id.tvUsername);
            User user = MISACache.getInstance().getCacheUser();
            if (user != null) {
                tvUserName.setText((user.getLastName() != null ? user.getLastName() : "") + " " + (user
                        .getFirstName
                                () != null ? user.getFirstName() : ""));
            }
            customView.findViewById(R.id.lnLogout).setOnClickListener(v -> {
                logOut();
            });
            settingPopup = new PopupWindow(this);
            settingPopup.setContentView(customView);
            settingPopup.setOutsideTouchable(true);
            settingPopup.setFocusable(true);
            settingPopup.setTouchable(true);
            // A BitmapDrawable with a null bitmap draws nothing, so the popup gets a transparent
            // background.
            settingPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            settingPopup.showAsDropDown(view, 5, 5);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "DetailRoomActivity showPopupSetting");
        }

    }

    /**
     * The order is: clear the cache, send the local broadcast action LocalBroadcast_DestroyApp to
     * in-process receivers, then restart the app.
     */
    private void logOut() {
        try {

            MISACommon.clearCache();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("LocalBroadcast_DestroyApp"));
            MISACommon.restartApp(this);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "DetailRoomActivity logOut");
        }
    }

    @Override
    public void loadDataSuccsess(List<EventResposon> result, int roomID) {
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            upcomingEvents = new ArrayList<>();
            long cur = MISACommon.getCurrentDate().getTime();
            // currentEvent is cleared before the scan, so if no event contains now the room shows
            // as free.
            if (currentEvent != null) {
                currentEvent = null;
            }
            for (EventResposon event : result) {
                long sd = event.getStartDate().getTime();
                long ed = event.getEndDate().getTime();
                // calcBookingTime starts a quick booking at the next minute. Right after a
                // booking, that event would otherwise still start in the future and be listed as
                // upcoming, so an event starting within a minute is treated as current.
                if (isBookingChanged) {
                    if (cur > ed) {
                        continue;
                    } else if (cur >= sd && cur <= ed || isWithinOneMinute(cur, sd)) {
                        currentEvent = event;
                    } else {
                        upcomingEvents.add(event);
                    }
                } else {
                    if (cur > ed) {
                        continue;
                    } else if (cur >= sd && cur <= ed) {
                        currentEvent = event;
                    } else {
                        upcomingEvents.add(event);
                    }
                }
            }
            // bindCurrentEvent runs before renderSchedules, which reads currentEvent to pick its
            // title layout. bindNoDataRoom runs last, so a non-empty room name replaces the room
            // name written from the event.
            bindCurrentEvent(currentEvent);
            renderSchedules(upcomingEvents);
            bindNoDataRoom();
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity loadDataSuccsess");
        }
    }

    /**
     * Writes the free-room message and the room name, but only when the room has a name.
     */
    private void bindNoDataRoom() {
        try {
            if (!MISACommon.isNullOrEmpty(room.getName())) {
                tvNameBlank.setText(String.format(getString(R.string.room_is_blank), room.getName()));
                tvRoomName.setText(room.getName());
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity bindNodataRoom");
        }
    }

    /**
     * The date text is built from the weekday resource, the day of month and the one-based month.
     * With an event, it fills the details, the remaining-time countdown and the gauge; without
     * one, it shows the free-room panel.
     */
    private void bindCurrentEvent(EventResposon event) {
        try {
            String dayOfWeek = getString(CommonEnum.DayOfWeek.getItemType(MISACommon.getDayOfWeek()).getDay());
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            if (event != null) {
                // The end and extend controls appear only when isMyEvent() returns 1.
                if (event.isMyEvent() == 1) {
                    lnEndTimeAndAddTime.setVisibility(View.VISIBLE);
                } else {
                    lnEndTimeAndAddTime.setVisibility(View.GONE);
                }
                // có event
                lnContent.setVisibility(View.VISIBLE);
                lnNoCurrentEvent.setVisibility(View.GONE);


                tvRoomName.setText(event.getRoomName() != null ? event.getRoomName() : "");
                tvEventName.setText(event.getText() != null ? event.getText() : "");
                tvCreatedBy.setText(event.getFullName() != null ? event.getFullName() : "");
                String startTime = MISACommon.convertDateToString("HH:mm", event.getStartDate());
                String endTime = MISACommon.convertDateToString("HH:mm", event.getEndDate());
                tvDuringTime.setText(startTime + " - " + endTime);

                long diffTime = event.getEndDate().getTime() - MISACommon.getCurrentDate().getTime();
                // Cancelling the previous countdown keeps only one remaining-time timer alive
                // across reloads.
                if (eventCountDown != null) {
                    eventCountDown.cancel();
                }
                eventCountDown = new CountDownTimer(diffTime, tickInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int time = (int) millisUntilFinished;
                        // One hour or more shows whole hours rounded down, e.g. 5,400,000 ms is 90
                        // minutes and shows 1 hour. Under one minute shows 1. Otherwise it shows
                        // whole minutes, e.g. 1,500,000 ms shows 25.
                        if (time / 60000 >= 60) {
                            tvTimeRemain.setText(String.format(getString(R.string.finish_after_hours), String
                                    .valueOf(time / 3600000)));
                        } else if (time / 60000 <= 0) {
                            tvTimeRemain.setText(String.format(getString(R.string.finish_after), String.valueOf
                                    (1)));
                        } else {
                            tvTimeRemain.setText(String.format(getString(R.string.finish_after), String.valueOf
                                    (time / 60000)));
                        }
                        Log.d(TAG, "onTick: " + diffTime);
                    }

                    @Override
                    public void onFinish() {
                        loadData();
                    }
                };
                eventCountDown.start();

                tvCurrentDate.setText(String.format(getString(R.string.date_format), dayOfWeek, String.valueOf(day),
                        String.valueOf(month)));
                tvCurrentDate2.setText(String.format(getString(R.string.date_format), dayOfWeek, String.valueOf(day),
                        String.valueOf(month)));


                // Starts the gauge and its own countdown, separate from the remaining-time
                // countdown above.
                calculateProgress(event);
            } else {
                tvCurrentDate2.setText(String.format(getString(R.string.date_format), dayOfWeek, String.valueOf(day),
                        String.valueOf(month)));
                tvCurrentDate.setText(String.format(getString(R.string.date_format), dayOfWeek, String.valueOf(day),
                        String.valueOf(month)));
                tvDateBlank.setText(String.format(getString(R.string.date_format), dayOfWeek, String.valueOf(day),
                        String.valueOf(month)));
                // ko co event
                lnContent.setVisibility(View.GONE);
                lnNoCurrentEvent.setVisibility(View.VISIBLE);

                lnEndTimeAndAddTime.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity bindCurrentEvent");
        }
    }

    @Override
    public void loadDataFail() {
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity loadDataFail");
        }
    }

    @Override
    public void onBookingSuccess(BookingRoomParam result) {
        try {
            hideDialogLoading();
            MISACommon.showToastSuccessful(this, getString(R.string.add_success));
            //load lai data room
            isBookingChanged = true;
            loadData();
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity onBookingSuccess");
        }
    }

    @Override
    public void onBookingFail() {
        try {
            hideDialogLoading();
            MISACommon.showToastError(this, getString(R.string.something_went_wrong));
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity onBookingSuccess");
        }
    }

    @Override
    public void onBookingSlipped(BookingRoomParam bookingRoomParam, ResponseDuplicate responseDuplicate) {
        try {
            hideDialogLoading();
            MISACommon.showToastError(this, getString(R.string.one_duplicate));
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity onBookingSlipped");
        }
    }

    @Override
    public void updateSuccess() {
        try {
            if (isDurationPanelShown) {
                hideDialogLoading();
                toggleDurationPanel(false, View.GONE, R.anim.activity_slide_down);
            }
            MISACommon.showToastSuccessful(this, getString(R.string.edit_success));
            isBookingChanged = true;
            loadData();
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity updateSuccess");
        }
    }

    @Override
    public void loadDetailSuccess(EventDetail result) {
       try {
           fillBookingParam(result,selectedDuration);
           presenter.updateRoom(bookingParam);
       }catch (Exception e){
           MISACommon.handleException(e,"DetailRoomActivity loadDetailSuccess");
       }
    }

    @Override
    public void loadDetailFail() {
        hideDialogLoading();
        MISACommon.showToastError(this, getString(R.string.something_went_wrong));
    }

    @Override
    public void deleteSuccess(boolean result) {
        try {
            hideDialogLoading();
            MISACommon.showToastSuccessful(this, getString(R.string.end_meeting));
            currentEvent = null;
            loadData();
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomActivity deleteSuccess");
        }
    }

    /**
     * run executes on clockTimer's background thread, which is why updateCurrentTime posts its
     * view changes to the UI thread.
     */
    public class ClockCounter extends TimerTask {
        @Override
        public void run() {
            DetailRoomActivity.this.updateCurrentTime();
        }
    }

    @Override
    public void onBackPressed() {
        if (isDurationPanelShown) {
            toggleDurationPanel(false, View.GONE, R.anim.activity_slide_down);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True when the start is at most 60,000 ms away, e.g. a start of 10:00:00 at 09:59:20 gives
     * 40,000 and returns true. Any start already in the past also gives a negative difference and
     * returns true.
     */
    private boolean isWithinOneMinute(long currentTime, long startTime) {
        return startTime - currentTime <= 60 * 1000;
    }
}
