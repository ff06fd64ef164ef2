/*
 * Feeds a RecyclerView with console rows of seven kinds (calendar, birthday, pending request,
 * process, module, report and talk). Each row is a ConsoleDetailsListItem whose itemType selects
 * both the holder built in onCreateViewHolder and the field read in onBindViewHolder. Rows are
 * held in a SortedList ordered by itemPriority, and its callback turns each insert, remove, move
 * or change into the matching RecyclerView notify call. Each inner holder fills its views in
 * bindTo, looks up its current item through the adapter on click, and either navigates with the
 * Navigation component, calls the listener, starts an activity or opens a React Native report
 * screen.
 */
package com.android.melvodor.adapters.events;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.android.melvodor.data.local.ResponseEntities.home.ConsoleDetailsListItem;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.helpers.generic.RippleEventHelper;
import com.android.melvodor.listeners.ConsoleItemListListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.report.reactnative.ReactFragment;
import com.android.melvodor.report.reactnative.apimodel.InitialProps;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.ProgressWheel;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.util.MelvodorConstants;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Inner holder classes are non-static, so they read userAdapterHelper, consoleItemListListener and
 * getItem straight from the enclosing adapter.
 */
public class ConsoleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called only when a single-birthday row is tapped; other rows navigate or start screens
     * themselves.
     */
    private ConsoleItemListListener consoleItemListListener;
    /**
     * Holds the rows in itemPriority order; positions passed to getItem, removeItem and updateItem
     * index into this sorted order, not insertion order.
     */
    private SortedList<ConsoleDetailsListItem> consoleDetailsListItemList;
    /**
     * One helper instance shared by every holder to fill user names, pictures and stacked images.
     */
    private UserAdapterHelper userAdapterHelper;
    private Context context;

    public ConsoleItemAdapter(Context context, List<ConsoleDetailsListItem> consoleDetailsListItemList, ConsoleItemListListener consoleItemListListener) {
        this.context = context;
        this.consoleItemListListener = consoleItemListListener;
        userAdapterHelper = new UserAdapterHelper(context);
        // The SortedList starts empty and rows enter through addItem. SortedList calls these
        // callbacks synchronously while it changes, so every add, remove or update is reported to
        // RecyclerView straight away.
        this.consoleDetailsListItemList = new SortedList<>(ConsoleDetailsListItem.class, new SortedList.Callback<ConsoleDetailsListItem>() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            // Uses the item's equals, so a row counts as unchanged only when equals holds, and any
            // difference triggers onChanged and a rebind.
            @Override
            public boolean areContentsTheSame(ConsoleDetailsListItem consoleDetailsListItem, ConsoleDetailsListItem t1) {
                return consoleDetailsListItem.equals(t1);
            }

            // Identity also relies on equals. SortedList only checks identity among items that
            // compare as equal, so adding an item equal to a held one with the same itemPriority
            // replaces it and does not add a second row.
            @Override
            public boolean areItemsTheSame(ConsoleDetailsListItem consoleDetailsListItem, ConsoleDetailsListItem t1) {
                return consoleDetailsListItem.equals(t1);
            }

            // Lower itemPriority sorts first: priorities 1 and 3 give -2, so the row with priority
            // 1 appears above the row with priority 3. Equal priorities return 0 and their
            // relative order is left to SortedList.
            @Override
            public int compare(ConsoleDetailsListItem consoleDetailsListItem, ConsoleDetailsListItem t1) {
                return consoleDetailsListItem.itemPriority - t1.itemPriority;
            }
        });
    }

    /**
     * SortedList places the item by compare and fires onInserted, which notifies RecyclerView of
     * the new row.
     */
    public void addItem(ConsoleDetailsListItem listItem){
        consoleDetailsListItemList.add(listItem);
    }

    /**
     * A negative position yields null instead of throwing; click handlers rely on this because
     * getAdapterPosition returns -1 while a holder is not bound to a row. Positions at or past
     * size still reach SortedList.get.
     */
    public ConsoleDetailsListItem getItem(int position){
       if(position>-1){return consoleDetailsListItemList.get(position);}else return null;

    }

    @Override
    public int getItemCount() {
        return consoleDetailsListItemList.size();
    }

    /**
     * The item's itemType is returned unchanged, so values 1 to 7 must match the cases in
     * onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return consoleDetailsListItemList.get(position).itemType;
    }

    /**
     * Reads the row again by position and hands only the field for its type to the holder. When
     * that field is null or empty the holder's clear runs instead of bindTo.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConsoleDetailsListItem consoleDetailsListItem = consoleDetailsListItemList.get(position);

        // The casts below are valid because RecyclerView only binds a holder that
        // onCreateViewHolder built for the same view type, and both switches use the same numbers.
        switch (getItemViewType(position)) {
            case 1:

                List<Schedule> calendarEventItem = consoleDetailsListItem.scheduleList;

                // Calendar and birthday bindTo read index 0, so an empty or null list must go to
                // clear rather than bindTo.
                if (calendarEventItem != null && !calendarEventItem.isEmpty()) {

                    ((CalendarItemViewHolder) holder).bindTo(calendarEventItem);
                } else ((CalendarItemViewHolder) holder).clear();

                break;
            case 2:

                List<Birthday> birthdayItem = consoleDetailsListItem.birthdayList;

                if (birthdayItem != null && !birthdayItem.isEmpty()) {

                    ((BirthDayItemViewHolder) holder).bindTo(birthdayItem);
                } else ((BirthDayItemViewHolder) holder).clear();

                break;

            case 3:

                // A pending request row also passes evaluationRequestCount, which controls whether
                // the count badge and action text are shown.
                EvaluationRequestWithUser actionItem = consoleDetailsListItem.evaluationRequestWithUser;
                if (actionItem != null) {
                    ((ActionItemViewHolder) holder).bindTo(actionItem, consoleDetailsListItem.evaluationRequestCount);
                } else ((ActionItemViewHolder) holder).clear();

                break;

            case 4:

                EvaluationWithUser taskItem = consoleDetailsListItem.evaluationWithUser;
                if (taskItem != null) {
                    ((ProcessItemViewHolder) holder).bindTo(taskItem);
                } else ((ProcessItemViewHolder) holder).clear();

                break;

            case 5:

                ModuleWithUser melvodorBooksItem = consoleDetailsListItem.moduleWithUser;
                if (melvodorBooksItem != null) {
                    ((ModuleItemViewHolder) holder).bindTo(melvodorBooksItem);
                } else ((ModuleItemViewHolder) holder).clear();

                break;

            case 6:

                ProcessReport reportItem = consoleDetailsListItem.processReport;
                if (reportItem != null) {
                    ((ReportItemViewHolder) holder).bindTo(reportItem);
                } else ((ReportItemViewHolder) holder).clear();

                break;

            case 7:

                Talk talkItem = consoleDetailsListItem.talk;
                if (talkItem != null) {
                    ((TalkItemViewHolder) holder).bindTo(talkItem);
                } else ((TalkItemViewHolder) holder).clear();

                break;

            // Unknown types only log; the holder is left as it was.
            default:
                WLogger.e(this, "Unknow Console Item Type - " + getItemViewType(position));
        }
    }

    /**
     * Every layout is inflated with attachToRoot false because RecyclerView attaches item views
     * itself. Each holder receives the adapter's context, not the parent's, for strings, colors
     * and application lookups.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {

            case 1:

                return new CalendarItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.calendar_item,
                                parent,
                                false
                        ),
                        context);

            case 2:
                return new BirthDayItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.birthday_item,
                                parent,
                                false
                        ),
                        context);
            case 3:

                return new ActionItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.approval_item,
                                parent,
                                false
                        ),
                        context);

            case 4:

                return new ProcessItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.process_item,
                                parent,
                                false
                        ),
                        context);

            case 5:

                return new ModuleItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.module_item,
                                parent,
                                false
                        ),
                        context);

            case 6:

                return new ReportItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.report_item,
                                parent,
                                false
                        ),
                        context);

            case 7:

                return new TalkItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.talk_item_new,
                                parent,
                                false
                        ),
                        context);

            // Any itemType outside 1 to 7 logs and returns null instead of a holder.
            default:
                WLogger.e(this, "Unknow Console Item Type - " + viewType);
                return null;
        }
    }

    /**
     * Shows the first schedule of a calendar row with its time span, owner and a status of
     * ongoing, completed or upcoming.
     */
    private class CalendarItemViewHolder extends RecyclerView.ViewHolder {

        private TextView eventName, eventTime, ownerName, eventStatusMessage;

        private Context context;

        public CalendarItemViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            eventName = itemView.findViewById(R.id.eventName);
            eventTime = itemView.findViewById(R.id.eventTime);
            ownerName = itemView.findViewById(R.id.ownerName);
            eventStatusMessage = itemView.findViewById(R.id.eventStatusMessage);
            // Navigation waits for the ripple animation through RippleEventHelper; the view passed
            // to onClick is the one used to find the NavController.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RippleEventHelper.notifyAfterRippleAction(new RippleEventHelper() {
                        @Override
                        public void onRippleCompleted() {

                            Navigation.findNavController(view).navigate(R.id.calendar_fragment);
                        }
                    });
                }
            });
        }

        /**
         * The caller guarantees a non-empty list; entries after the first are not shown.
         */
        public void bindTo(List<Schedule> schedules) {

            Schedule schedule = schedules.get(0);

            String eventTimeText = "", eventStatusText = "";

            // Start and end are both formatted with the EVENT_TIME pattern in the session's time
            // zone and joined with " - ".
            eventTimeText = MelvodorUtility.formatLongToString(schedule.startTime, I18nUtil.DatePatterns.EVENT_TIME.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone());
            eventTimeText += " - ";
            eventTimeText += MelvodorUtility.formatLongToString(schedule.endTime, I18nUtil.DatePatterns.EVENT_TIME.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone());

            // getMillis is epoch milliseconds whatever the zone, so the zone here does not change
            // the comparisons below; it matters only for the formatted text.
            DateTime now = new DateTime(DateTimeZone.forID(((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone()));

            long currentTime = now.getMillis();

            // Ongoing needs now strictly between start and end. With start 1000 and end 2000: now
            // 1500 is ongoing, 2500 is completed, and 500 is upcoming. Now equal to 2000 fails
            // both tests and also falls to upcoming.
            if (schedule.startTime < currentTime && schedule.endTime > currentTime) {
                eventStatusText = MelvodorApplication.getAppContext().getString(R.string.ongoing);
                eventStatusMessage.setTextColor(Color.GREEN);
            } else {
                if (currentTime > schedule.endTime) {
                    eventStatusMessage.setTextColor(context.getResources().getColor(R.color.report_coverage_title_color));
                    eventStatusText = MelvodorApplication.getAppContext().getString(R.string.completed);
                } else {
                    eventStatusText = MelvodorApplication.getAppContext().getString(R.string.upcoming);
                    eventStatusMessage.setTextColor(context.getResources().getColor(R.color.bar_orange));
                }
            }

            eventName.setText(schedule.topic);

            eventTime.setText(eventTimeText);

            userAdapterHelper.setUserName(schedule.scheduleOwner, ownerName);

            eventStatusMessage.setText(eventStatusText);
        }

        /**
         * invalidate only requests a redraw; text, colors and visibility from an earlier bind stay
         * in place.
         */
        public void clear() {

            eventName.invalidate();

            eventTime.invalidate();

            ownerName.invalidate();

            eventStatusMessage.invalidate();
        }
    }

    /**
     * Shows one or more birthdays with a wish button label, a message built from up to two first
     * names, and stacked owner pictures.
     */
    private class BirthDayItemViewHolder extends RecyclerView.ViewHolder {

        private TextView birthdayMessage, wishText, birthdaySubMessage;
        private FrameLayout birthdayPersonPictureContainer;
        private IcoMoonIcon wishIcon;
        private Context context;

        public BirthDayItemViewHolder(View itemView, Context context) {
            super(itemView);

            this.context = context;

            birthdayMessage = itemView.findViewById(R.id.birthdayMessage);
            wishText = itemView.findViewById(R.id.wishText);
            birthdayPersonPictureContainer = itemView.findViewById(R.id.birthdayPersonPictureContainer);
            birthdaySubMessage = itemView.findViewById(R.id.birthdaySubMessage);
            wishIcon = itemView.findViewById(R.id.wishIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RippleEventHelper.notifyAfterRippleAction(new RippleEventHelper() {
                        @Override
                        public void onRippleCompleted() {
                            // Reads the row at click time, not at bind time, so a row that has
                            // moved since binding still opens the right data.
                            ConsoleDetailsListItem consoleDetailsListItem = getAdapter().getItem(getAdapterPosition());
                            if (consoleDetailsListItem == null) return;

                            List<Birthday> birthdayList = consoleDetailsListItem.birthdayList;
                            // One birthday goes to the listener with that entry; two or more open
                            // the calendar screen on the tab at index 1.
                            if (birthdayList.size() == 1) {
                                consoleItemListListener.onBirthdayItemClicked(birthdayList.get(0));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("DefaultVisibleTabIndex", 1);
                                Navigation.findNavController(view).navigate(R.id.calendar_fragment, bundle);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Returns true as soon as one entry is not yet wished; a null list returns false.
         */
        private boolean canWishBirthday(List<Birthday> birthdays) {
            if (birthdays != null) {

                for (int i = 0; i < birthdays.size(); i++) {
                    if (birthdays.get(i).isWished == false) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Expects a non-empty list, as onBindViewHolder checks before calling.
         */
        public void bindTo(List<Birthday> birthdays) {
            String messageText = "";
            // The sub message is hidden first so a recycled row that last showed three or more
            // birthdays does not keep the "+N more" line.
            birthdaySubMessage.setVisibility(View.GONE);

            // Shows wished only when every entry is wished; for lists of two or more this label
            // may be replaced below.
            if (!canWishBirthday(birthdays)) {
                wishText.setText(context.getResources().getString(R.string.wished));
            } else wishText.setText(context.getResources().getString(R.string.wish));

            // All message text depends on the first entry having an owner; otherwise messageText
            // stays empty and the wish label set above is kept.
            if (birthdays.get(0).birthdayOwner != null)
                if (birthdays.size() == 1) {

                    if (birthdays.get(0).birthdayOwner != null) {
                        messageText = birthdays.get(0).birthdayOwner.firstName + "’s Birthday today";
                    }
                } else {
                    // With two birthdays the label becomes wish_all; the message names both only
                    // when the second entry also has an owner.
                    if (birthdays.size() == 2) {
                        wishText.setText(context.getResources().getString(R.string.wish_all));
                        if (birthdays.get(1).birthdayOwner != null) {
                            messageText = birthdays.get(0).birthdayOwner.firstName + " And " + birthdays.get(1).birthdayOwner.firstName + "’s Birthday!";
                        }
                    } else {
                        // For three or more the message still names the first two and the sub
                        // message counts the rest.
                        wishText.setText(context.getResources().getString(R.string.wish_all));
                        birthdaySubMessage.setVisibility(View.VISIBLE);
                        if (birthdays.get(1).birthdayOwner != null) {
                            messageText = birthdays.get(0).birthdayOwner.firstName + " And " + birthdays.get(1).birthdayOwner.firstName + "’s Birthday! ";
                        }
                        // Counts the entries not named in the message: five birthdays give "+3
                        // more".
                        birthdaySubMessage.setText("+" + (birthdays.size() - 2) + " more");

                    }
                }

            // Pictures are built from every entry in the list, not just the two named ones.
            userAdapterHelper.setUserStackedImages(Birthday.getUsersListFromBirthdayList(birthdays), birthdayPersonPictureContainer, 35, 2);

            birthdayMessage.setText(messageText);


        }

        /**
         * Only the message and picture container are invalidated; wishText and the sub message
         * keep their current state.
         */
        public void clear() {

            birthdayMessage.invalidate();

            birthdayPersonPictureContainer.invalidate();
        }

        final ConsoleItemAdapter getAdapter() {
            return ConsoleItemAdapter.this;
        }

    }

    /**
     * Shows a pending request with its owner, evaluation name, optional due date and pending
     * count. Every tap target leads to the same to-do screen.
     */
    class ActionItemViewHolder extends RecyclerView.ViewHolder {

        private TextView evaluationName, actionDueDate, requestedBy, pendingActionsCount, actionText;
        private ImageView ownerIcon;
        private Context context;

        public ActionItemViewHolder(View itemView, Context context) {

            super(itemView);
            this.context = context;
            evaluationName = itemView.findViewById(R.id.evaluationName);
            actionDueDate = itemView.findViewById(R.id.actionDueDate);
            requestedBy = itemView.findViewById(R.id.requestedBy);
            pendingActionsCount = itemView.findViewById(R.id.pendingActionsCount);
            actionText = itemView.findViewById(R.id.actionText);
            ownerIcon = itemView.findViewById(R.id.ownerIcon);
            // The whole row waits for the ripple, while the count badge and action text below
            // navigate at once on tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RippleEventHelper.notifyAfterRippleAction(new RippleEventHelper() {
                        @Override
                        public void onRippleCompleted() {

                            redirectToActions(view);
                        }
                    });
                }
            });

            pendingActionsCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    redirectToActions(view);
                }
            });

            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    redirectToActions(view);
                }
            });
        }

        /**
         * actionCount comes from the row's evaluationRequestCount and is shown as is.
         */
        public void bindTo(EvaluationRequestWithUser evaluationRequestWithUser, int actionCount) {

            userAdapterHelper.setUserPicture(evaluationRequestWithUser.requestOwner, ownerIcon);

            userAdapterHelper.setUserName(evaluationRequestWithUser.requestOwner, requestedBy);

            evaluationName.setText(evaluationRequestWithUser.evaluationRequest.evaluationName);

            // A due date of zero or less hides the line; a positive value is formatted with the
            // REQUEST_APPROVAL_DATE pattern in the session time zone and prefixed with the due_on
            // string.
            if (evaluationRequestWithUser.evaluationRequest.dueDate > 0) {
                actionDueDate.setVisibility(View.VISIBLE);

                actionDueDate.setText(context.getString(R.string.due_on) + ": " + MelvodorUtility.formatLongToString(evaluationRequestWithUser.evaluationRequest.dueDate, I18nUtil.DatePatterns.REQUEST_APPROVAL_DATE.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone()));
            } else {
                actionDueDate.setVisibility(View.GONE);
            }
            // Badge and action text are shown or hidden together; a count of 0 hides both.
            if (actionCount > 0) {
                actionText.setVisibility(View.VISIBLE);
                pendingActionsCount.setVisibility(View.VISIBLE);

                pendingActionsCount.setText(String.valueOf(actionCount));
            } else {
                pendingActionsCount.setVisibility(View.GONE);
                actionText.setVisibility(View.GONE);
            }

        }

        /**
         * Only requests redraws; actionText visibility and other bound values are not reset.
         */
        public void clear() {

            requestedBy.invalidate();

            ownerIcon.invalidate();

            evaluationName.invalidate();

            actionDueDate.invalidate();

            pendingActionsCount.invalidate();
        }

        /**
         * Opens the to-do screen on its first tab (index 0) with the NavController of the tapped
         * view.
         */
        public void redirectToActions(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("DefaultVisibleTabIndex", 0);
            Navigation.findNavController(view).navigate(R.id.todo_fragment, bundle);
        }
    }

    /**
     * Shows a process row with its name, periodicity and owner, and opens either the assignment
     * detail or the coverage selection screen on tap.
     */
    private class ProcessItemViewHolder extends RecyclerView.ViewHolder {


        private TextView processName, periodicityType, ownerName, todoTextView;
        private Context context;

        public ProcessItemViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            processName = itemView.findViewById(R.id.processName);
            periodicityType = itemView.findViewById(R.id.periodicityType);
            ownerName = itemView.findViewById(R.id.ownerName);
            todoTextView = itemView.findViewById(R.id.todoTextView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RippleEventHelper.notifyAfterRippleAction(new RippleEventHelper() {
                        @Override
                        public void onRippleCompleted() {

                            Bundle bundle = new Bundle();

                            // Looked up again at tap time; a null result (holder not bound) stops
                            // the click.
                            ConsoleDetailsListItem consoleDetailsListItem = getAdapter().getItem(getAdapterPosition());
                            if (consoleDetailsListItem == null) return;
                            // The click reads evaluationWithUser.evaluation directly, unlike
                            // bindTo which checks it for null.
                            Evaluation evaluation = consoleDetailsListItem.evaluationWithUser.evaluation;

                            // evaluation type 5 opens the assignment detail screen
                            if (evaluation.evaluationType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                                bundle.putSerializable("evaluationId", evaluation.evaluationId);
                                Navigation.findNavController(view).navigate(R.id.assignment_detail, bundle);
                            } else {
                                bundle.putSerializable("evaluationId", evaluation.evaluationId);
                                Navigation.findNavController(view).navigate(R.id.coverage_selection, bundle);
                            }
                        }
                    });
                }
            });
        }

        /**
         * The owner name is always set; name and periodicity are set only when the evaluation is
         * present.
         */
        public void bindTo(EvaluationWithUser evaluationWithUser) {

            userAdapterHelper.setUserName(evaluationWithUser.owner, ownerName);

            if (evaluationWithUser.evaluation != null) {

                processName.setText(evaluationWithUser.evaluation.evaluationName);

                // With a null periodicity the periodicity text view is left holding whatever it
                // showed before.
                if (evaluationWithUser.evaluation.periodicity != null) {
                    periodicityType.setText(MelvodorUtility.getPeriodicityType(evaluationWithUser.evaluation.periodicity.periodicityType, context));
                }
            }
        }

        /**
         * Only requests redraws; bound text stays.
         */
        public void clear() {

            ownerName.invalidate();

            processName.invalidate();

            periodicityType.invalidate();
        }

        final ConsoleItemAdapter getAdapter() {
            return ConsoleItemAdapter.this;
        }
    }

    /**
     * Shows a module with its name, chapter count and owner, and opens its chapter list on tap.
     */
    class ModuleItemViewHolder extends RecyclerView.ViewHolder {

        private TextView moduleName, noOfChapters, ownerName, newTextView;
        private Context context;

        public ModuleItemViewHolder(View itemView, Context context) {

            super(itemView);
            this.context = context;
            moduleName = itemView.findViewById(R.id.moduleName);
            noOfChapters = itemView.findViewById(R.id.noOfChapters);
            ownerName = itemView.findViewById(R.id.ownerName);
            newTextView = itemView.findViewById(R.id.newTextView);

            // The lambda's view is the tapped row and is also used to find the NavController after
            // the ripple completes.
            itemView.setOnClickListener(view -> RippleEventHelper.notifyAfterRippleAction(new RippleEventHelper() {
                @Override
                public void onRippleCompleted() {

                    // Fetches the row through the enclosing adapter so a -1 position from an
                    // unbound holder returns null and stops here.
                    ConsoleDetailsListItem consoleDetailsListItem = ConsoleItemAdapter.this.getItem(getAdapterPosition());
                    if (consoleDetailsListItem == null) return;

                    Bundle bundle = new Bundle();
                    // The chapter list receives the module id and module_type 1.
                    bundle.putLong("moduleId", consoleDetailsListItem.moduleWithUser.module.moduleId);
                    bundle.putInt("module_type", 1);
                    Navigation.findNavController(view).navigate(R.id.chapters_list, bundle);
                }
            }));
        }

        public void bindTo(ModuleWithUser moduleWithUser) {

            userAdapterHelper.setUserName(moduleWithUser.owner, ownerName);

            moduleName.setText(moduleWithUser.module.moduleName);

            // The count is joined to the localized chapters word with a space; a count of 4 reads
            // "4" followed by that word.
            noOfChapters.setText(moduleWithUser.module.moduleChapterCount + " " + context.getString(R.string.chapters));
        }

        public void clear() {

            moduleName.invalidate();

            noOfChapters.invalidate();

            ownerName.invalidate();

        }
    }

    /**
     * Shows a report with its process name, periodicity, filled-of-total coverage text and an
     * animated progress wheel, and opens the report screen on tap.
     */
    private class ReportItemViewHolder extends RecyclerView.ViewHolder {

        private TextView processName, periodicityType, completedStatus;
        private ProgressWheel reportProgressStatus;
        /**
         * Volatile so each worker thread sees when bindTo has replaced it with a newer thread and
         * can stop its loop.
         */
        private volatile Thread progressThread;
        private Context context;

        public ReportItemViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            processName = itemView.findViewById(R.id.processName);
            periodicityType = itemView.findViewById(R.id.periodicityType);
            completedStatus = itemView.findViewById(R.id.completedStatus);
            reportProgressStatus = itemView.findViewById(R.id.reportProgressStatus);

            // Unlike most rows, this click runs at once with no ripple delay.
            itemView.setOnClickListener(view -> {
                ConsoleDetailsListItem consoleDetailsListItem = getAdapter().getItem(getAdapterPosition());
                if (consoleDetailsListItem == null) return;
                handleReportsNotification(consoleDetailsListItem.processReport);

            });
        }

        /**
         * Starts a new animation thread on each bind; the previous thread ends itself once this
         * field no longer points to it.
         */
        public void bindTo(ProcessReport report) {

            WLogger.e(this, "Periodicity Retrieved in Adapter - " + report.toString());

            int percent = 0;

            // With no filled coverages the percent stays 0 and the division is skipped.
            if (report.filledCoverages != 0) {

                // Maps the filled share onto 360 wheel units: 3 filled of 4 gives 360 × 0.75 =
                // 270, and 1 of 3 gives 119 after the cast drops the fraction.
                percent = (int) (360 * ((double) report.filledCoverages / (double) report.totalCoverages));
            }

            processName.setText(report.processName);


            WLogger.e(this, "Periodicity Retrieved in Adapter -  1" + MelvodorUtility.getPeriodicityType(report.periodicity, context));

            periodicityType.setText(MelvodorUtility.getPeriodicityType(report.periodicity, context));

            // Formats filled and total through the of_comparison string resource and appends the
            // report's coverage name after a space.
            completedStatus.setText(
                    MelvodorApplication.getAppContext().getString(R.string.of_comparison,
                            report.filledCoverages,
                            report.totalCoverages) + " " + MelvodorUtility.getCoverageName(report)
            );

            // A final copy of percent so the Runnable below can read it.
            final int percentage = percent;

            // Animates the progress wheel up to the filled share of 360 degrees
            Runnable runnable = new Runnable() {
                public void run() {
                    // Each thread keeps its own counter and stops once a newer bind of this row has
                    // started another thread. Each step advances the wheel by one unit and waits
                    // 3 ms, so 270 takes roughly 0.8 s.
                    int progress = 0;
                    while (progress < percentage && progressThread == Thread.currentThread()) {
                        reportProgressStatus.incrementProgress();
                        progress++;
                        try {
                            Thread.sleep(3);
                        } catch (InterruptedException e) {
                            WLogger.e(this, e.getMessage());
                        }
                    }
                }
            };
            // The wheel is zeroed before the thread starts. Otherwise a rebound row would continue
            // from the value left by the previous bind.
            reportProgressStatus.resetCount();
            progressThread = new Thread(runnable);
            progressThread.start();
        }

        /**
         * Only requests redraws; the wheel's progress and any running animation thread are not
         * touched.
         */
        public void clear() {

            processName.invalidate();

            periodicityType.invalidate();

            completedStatus.invalidate();

            reportProgressStatus.invalidate();

        }

        /**
         * Builds the props for the React Native report view from the tapped report and the
         * session, then starts it inside this row's item view.
         */
        public void handleReportsNotification(ProcessReport processReport) {

            // For pType 4 the insight is set to COMPLETION on the report object itself, so the
            // change stays on the row's item.
            if (processReport.pType == 4) {
                processReport.insight = "COMPLETION";
            }

            String melvodorURL = MelvodorUtility.getInstance().getMelvodorUrl(context);

            String melvodorLogoURL = "";

            Long storeUserId = 0l;

            String sessionKey = "";

            // If any lookup below throws NullPointerException, an analytics event is sent and the
            // report is not opened.
            try {
                melvodorLogoURL = MelvodorUtility.getInstance().getResolvedUrl(((MelvodorApplication) context.getApplicationContext()).getOrganization().logoUrl, context, null, false);
                storeUserId = ((MelvodorApplication) context.getApplicationContext()).userSession.getStoreUserId();
                // Only the session value is sent: "JSESSIONID=abc" becomes "abc".
                sessionKey = ((MelvodorApplication) context.getApplicationContext()).userSession.getJSessionId().replace("JSESSIONID=", "");
            } catch (NullPointerException e) {

                FirebaseAnalyticsHelper.sendCustomEvents(context.getApplicationContext(), "reports_database_instance_null");

                return;
            }


            // The argument order must match the InitialProps constructor; null and 1 fill two of
            // its positions unchanged.
            InitialProps initialProps = new InitialProps(
                    processReport.processId,
                    processReport.processName,
                    processReport.insight,
                    processReport.periodicity,
                    processReport.coverage,
                    processReport.periodicityObj,
                    melvodorURL,
                    processReport.isAllowMultiple,
                    processReport.isRepeat,
                    processReport.pType,
                    sessionKey,
                    null,
                    1,
                    melvodorLogoURL,
                    storeUserId);

            Bundle bundle = new Bundle();
            // Props are passed as one JSON string in the bundle, with the coverage name under its
            // own key.
            bundle.putString("initialProps", CoreGsonUtils.toJson(initialProps));
            bundle.putString("coverage", MelvodorUtility.getCoverageName(processReport, context.getApplicationContext()));

            ReactFragment.startReactNative(itemView, context, 1, bundle);
        }

        final ConsoleItemAdapter getAdapter() {
            return ConsoleItemAdapter.this;
        }

    }

    /**
     * Shows a talk's owner, picture and message, and opens the talk detail activity on tap.
     */
    private class TalkItemViewHolder extends RecyclerView.ViewHolder {

        private TextView ownerName, talkMessage, talkNewText;
        private ImageView ownerIcon;
        private Context context;

        public TalkItemViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            ownerName = itemView.findViewById(R.id.ownerName);
            talkMessage = itemView.findViewById(R.id.talkMessage);
            talkNewText = itemView.findViewById(R.id.talkNewText);
            ownerIcon = itemView.findViewById(R.id.ownerIcon);

            // Runs at once on tap without the ripple delay, and reads the talk id from the row at
            // click time.
            itemView.setOnClickListener(view -> {
                ConsoleDetailsListItem consoleDetailsListItem = getAdapter().getItem(getAdapterPosition());
                if (consoleDetailsListItem == null) return;
                MelvodorTalkDetail melvodorTalkDetail = new MelvodorTalkDetail();
                melvodorTalkDetail.setTalkID(consoleDetailsListItem.talk.talkId);
                // The detail screen receives talk type 2 along with the talk id, under the TALK
                // extra.
                melvodorTalkDetail.setTalkType(2);
                Intent intent = new Intent(context, MelvodorTalkDetailActivity.class);
                intent.putExtra("TALK", melvodorTalkDetail);
                context.startActivity(intent);
            });
        }

        /**
         * Only the owner and message are bound; talkNewText is not changed here.
         */
        public void bindTo(Talk talk) {

            userAdapterHelper.setUserName(talk.owner, ownerName);

            userAdapterHelper.setUserPicture(talk.owner, ownerIcon);

            talkMessage.setText(talk.talkMessage);
        }

        /**
         * Only requests redraws; bound text and picture stay.
         */
        public void clear() {

            ownerName.invalidate();

            ownerIcon.invalidate();

            talkMessage.invalidate();
        }

        final ConsoleItemAdapter getAdapter() {
            return ConsoleItemAdapter.this;
        }
    }

    /**
     * SortedList removes the row and fires onRemoved, which notifies RecyclerView. The position
     * refers to sorted order, and the removed item is only logged.
     */
    public void removeItem(int position) {
        ConsoleDetailsListItem consoleDetailsListItem = consoleDetailsListItemList.removeItemAt(position);

        if (consoleDetailsListItem != null) {
            WLogger.e(this, "Item got removed - " + consoleDetailsListItem.toString());
        } else {
            WLogger.e(this, "Item got removed is empty- ");
        }
    }

    /**
     * SortedList replaces the item at that position; if the new item's priority puts it elsewhere
     * it also moves the row, firing onChanged and onMoved as needed.
     */
    public void updateItem(int position, ConsoleDetailsListItem consoleDetailsListItem) {
        consoleDetailsListItemList.updateItemAt(position, consoleDetailsListItem);
    }
}
