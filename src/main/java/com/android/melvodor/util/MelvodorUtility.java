/*
 * Collects the app's shared helpers. Static helpers cover location checks, bitmaps, relative-time
 * and activity text, offline-queue labels and React Native conversion. Instance helpers, reached
 * through getInstance, cover temp-cache files, URLs, answer JSON and logout. Answer JSON flows
 * from getEvaluationQuestionResponseJson or getQuestionResponseJson through getAnswersArray and
 * getAnswerObject to getAnswerArray, getRatingAnswerArray and getAnswerNumber. Logout runs from
 * forceLogout or forceLogoutApi into clearDataBaseRestartApp, which wipes databases, caches,
 * cookies and preferences and then may open the login screen or end the process. Shared state is
 * the lazy singleton, a cached image size and a few writable public statics.
 */
package com.android.melvodor.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.pdf.PdfDocument;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.work.WorkManager;

import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.MelvodorLogoutActivity;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.helpers.process.CompressionHelper;
import com.android.melvodor.data.preference.ApplicationPreference;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.WebViewLogoutHelper;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.ModuleChapter;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorModuleQuestionRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.evaluation.ApprovalResponseRequest;
import com.android.melvodor.model.evaluation.ClosureOption;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.MelvodorEvaluationSaveRequest;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.model.evaluation.MelvodorRatingQuestion;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.pushnotification.PushNotificationIdReq;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.MutableDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both int code constants and helpers. The constructor is private, so instance methods can
 * only be called on the object that getInstance returns.
 */
public class MelvodorUtility {
    /**
     * Codes from different groups reuse the same numbers: AUDIO, ALL_PROCESSES, MY_OWN and
     * STATUS_NEW are all 1. A value only has meaning next to the group its name belongs to.
     */
    public static final int ALL_PROCESSES = 1;
    public static final int APPROVE_REJECT_NOTIFICATION = 11;
    public static final int ASSESSMENT_EVALUATE_NOTIFICATION = 17;
    /**
     * AUDIO through VIDEO (1 to 5) are the attachment codes that getFileTypeString turns into
     * names. getOfflineActivityElement compares a queued talk's attachment type with AUDIO and
     * IMAGE.
     */
    public static final int AUDIO = 1;
    public static final int CALENDAR_NOTIFICATION = 9;
    public static final int CREATE_EDIT_TEAM_NOTIFICATION = 15;
    public static final int DELETE_TYPE_NOTIFICATION = 5;
    public static final int DOCUMENT = 2;
    public static final int EVALUATION_NOTIFICATION = 6;
    public static final int FILE_BROWSER_REQUEST_CODE = 6384;
    public static final int GENERAL_NOTIFICATION = 0;
    /**
     * The group codes 1 to 7 are the same numbers that getCoverageName switches on when it picks a
     * plural label.
     */
    public static final int GROUP_TYPE_CITY = 1;
    public static final int GROUP_TYPE_MODULE = 3;
    public static final int GROUP_TYPE_OTHER = 5;
    public static final int GROUP_TYPE_PROCESS = 6;
    public static final int GROUP_TYPE_RESOURCE = 7;
    public static final int GROUP_TYPE_STORE = 2;
    public static final int GROUP_TYPE_USER = 4;
    public static final int IMAGE = 3;
    public static final int IMAGE_FULLSCREEN_ACTIVITY_REQUEST_CODE = 8057;
    public static final int MILESTONE_REACHED_NOTIFICATION = 18;
    public static final int MODULE_NOTIFICATION = 2;
    public static final int MODULE_REPORT = 1;
    public static final int MY_OWN = 1;
    public static final int MY_TEAM = 3;
    public static final int NEW_OR_UPDATE_TYPE_NOTIFICATION = 1;
    public static final int PDF = 4;
    public static final int PROCESS_QUICK_ACCESS = 0;
    public static final int PROCESS_REPORT = 0;
    public static final int PURGE_NOTIFICATION = 13;
    public static final int REMOVE_TEAM_MEMBER_NOTIFICATION = 16;
    public static final int REPORTS_NOTIFICATION = 8;
    public static final int REQUEST_NOTIFICATION = 7;
    public static final int RETRO_NOTIFICATION = 5;
    public static final int SHARED = 2;
    public static final int SPOTLIGHT_NOTIFICATION = 4;
    public static final int STATUS_NEW = 1;
    public static final int STATUS_OTHER = 0;
    public static final int STATUS_TODO = 2;
    public static final int STATUS_TRACK = 4;
    public static final int STATUS_TREND = 3;
    public static final int SURVEY_NOTIFICATION = 3;
    public static final int SURVEY_REPORT = 2;
    /**
     * Not final and given no initial value, so it reads 0 until some code assigns it.
     * TALK_TYPE_NEW and shareTalkActive are also writable by any caller.
     */
    public static int TALK_TYPE_COMMENT;
    public static int TALK_TYPE_NEW = 1;
    public static final int TALK_NOTIFICATION = 1;
    public static int shareTalkActive = 0;

    public static final int VIDEO = 5;
    private static final int CORNER_RADIUS = 1;
    private static final int MARGIN = 1;
    public static String jsonResponseString;
    /**
     * Created on the first getInstance call and reused afterwards. Its only instance state is the
     * three extension lists below.
     */
    private static MelvodorUtility instance = null;
    /**
     * Cache for getImageDimension. A value of 0 means it has not been computed yet; once set, the
     * first computed pixel value is kept for the rest of the process.
     */
    private static int imageDimension = 0;
    /**
     * Overwritten by every getImageRadius call, so it holds the radius from the most recent call,
     * not a fixed setting.
     */
    public static int imageRoundRadius = 0;
    /**
     * Periodicity codes 1 to 8 that getPeriodicityType turns into labels. An unknown code gets the
     * same label as periodicityTypeSingle.
     */
    public static final int periodicityTypeAnnually = 6;
    public static final int periodicityTypeCyclic = 7;
    public static final int periodicityTypeDaily = 1;
    public static final int periodicityTypeHalfAnnually = 5;
    public static final int periodicityTypeMonthly = 3;
    public static final int periodicityTypeQuarterly = 4;
    public static final int periodicityTypeSingle = 8;
    public static final int periodicityTypeWeekly = 2;
    public static final int processTypeAppraisal = 3;
    public static final int processTypeAudit = 2;
    public static final int processTypeChecklist = 1;
    public static final int processTypeDataCollection = 4;
    /**
     * The extension lists are comma-joined text searched with String.contains, so a check passes
     * for any substring. For example, isAudio("mp") is true because "mp" occurs inside "mp3". A
     * case form that is not listed, such as "WAV", fails.
     */
    private String audioFileExtensions = "aif,iff,m3u,m4a,mid,mp3,mpa,ra,wav,wma";
    private String imageFileExtensins = "jpg,JPG,JPEG,jpeg,png,PNG,gif,GIF,tif,TIF,psd,PSD,yuv,YUV,bmp";
    private String videoFileExtensions = "3gp,avi,flv,mov,mp4,mpg,rm,vob,wmv";

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private MelvodorUtility() {
    }

    /**
     * Returns true only when the device is inside the coverage's perimeter. Every other outcome
     * shows one toast and returns false. The checks run in this order: a mock location, then a
     * missing location or accuracy, then a coverage without coordinates, then poor accuracy, then
     * the distance outside the perimeter.
     */
    public static boolean IsCurrentLocationNearCoverage(boolean isFromMockProvider,  EvaluationCoverage evaluationCoverage, Location location, Float accuracy, Context context) {
        if (isFromMockProvider) {
            showErrorMessage(context.getResources().getString(R.string.location_from_mock_provider));
        } else if (location == null || accuracy == null) {
            showErrorMessage(context.getResources().getString(R.string.unable_to_fetch_location));
        } else {
            double distanceOfCoverage = getDistanceOfCoverage(evaluationCoverage, location);
            // getDistanceOfCoverage returns Double.MAX_VALUE when the coverage has a latitude or
            // longitude of exactly 0. That value takes the last else branch with its own message
            // instead of being treated as a distance.
            if (distanceOfCoverage != Double.MAX_VALUE) {
                // The test is strict, so a distance exactly equal to the perimeter counts as
                // outside.
                if (distanceOfCoverage < evaluationCoverage.perimeter) {
                    return true;
                }
                // Accuracy is only checked once the user is found outside the perimeter. Above 100
                // (metres, as Location reports accuracy), the poor-accuracy message replaces the
                // distance message.
                if (accuracy > 100.0f) {
                    showErrorMessage(context.getResources().getString(R.string.location_accuracy_is_poor));
                } else {
                    double distanceOutside = distanceOfCoverage - evaluationCoverage.perimeter;
                    String unit = "meter";
                    // Worked example: a distance of 1350 m with a perimeter of 200 leaves 1150
                    // outside. That is at least 1000, so it shows as "1.15 km". A value of 150
                    // outside would show as "150.00 meter".
                    if (distanceOutside >= 1000.0d) {
                        distanceOutside /= 1000.0d;
                        unit = "km";
                    }
                    showErrorMessage(context.getResources().getString(R.string.user_outside_the_store_perimeter, " " + new DecimalFormat("####0.00").format(distanceOutside) + " " + unit, evaluationCoverage.perimeter + " meters"));
                }
            } else {
                showErrorMessage(context.getResources().getString(R.string.location_not_updated_in_store));
            }
        }
        return false;
    }

    /**
     * Picks the BitmapFactory sample factor, keeping the decoded size no smaller than the request.
     * Example: a 4000x3000 image with a 1000x750 request has halves of 2000x1500. Factor 1 passes
     * (2000 > 1000 and 1500 > 750) and doubles to 2. Then 2000/2 = 1000 is not above 1000, so 2 is
     * returned and the image decodes at 2000x1500.
     */
    private static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // An image no larger than the request in both dimensions keeps factor 1 and decodes at
        // full size.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Largest power of two that keeps both halves above the requested size
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        WLogger.i(MelvodorUtility.class, "In Sample Size " + inSampleSize);
        return inSampleSize;
    }

    /**
     * Uses the int stored under "notificationId". Bundle.getInt gives 0 for a missing key, so a
     * bundle without an id, or with 0 or a negative id, cancels nothing. A null bundle is also
     * ignored.
     */
    public static void cancelNotification( Bundle bundle,  Context context) {
        if (bundle != null && bundle.getInt("notificationId") > 0) {
            NotificationHandler.cancelNotification(context, bundle.getInt("notificationId"));
        }
    }

    /**
     * Cancels all unfinished WorkManager work carrying this tag. Work under other tags is
     * untouched.
     */
    public static void cancelWorkByTags(Context context, final String tag) {
            WorkManager.getInstance(context).cancelAllWorkByTag(tag);
    }

    /**
     * Recolours the view's current background in place for the three drawable kinds handled. Any
     * other background type, or no background at all, is left unchanged.
     */
    public static void changeDrawableShapeSolidColor( Context context, View view, @ColorRes int colorRes) {
        Drawable background = view.getBackground();
            if (background instanceof ShapeDrawable) {
                ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                shapeDrawable.getPaint().setColor(ContextCompat.getColor(context, colorRes));
            } else if (background instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                gradientDrawable.setColor(ContextCompat.getColor(context, colorRes));
            } else if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                colorDrawable.setColor(ContextCompat.getColor(context, colorRes));
            }
    }

    /**
     * Assumes the background is a GradientDrawable. Any other kind throws ClassCastException at
     * the cast.
     */
    public static void changeDrawableShapeSolidColorAndStroke( Context context, View view, @ColorRes int colorRes, @DimenRes int strokeWidthRes, @ColorRes int strokeColorRes) {
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.setColor(ContextCompat.getColor(context, colorRes));
        gradientDrawable.setStroke(strokeWidthRes, ContextCompat.getColor(context, strokeColorRes));
    }

    /**
     * Looks only in the shared public Downloads folder, which is where createPdfFromBitmap writes.
     * Returns false when that folder itself does not exist.
     */
    public static boolean checkIfFileExist( Context context, String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "");
        if (!file.exists()) {
            return false;
        }
        return new File(file, fileName).exists();
    }

    /**
     * Returns false only when dateString parses and falls outside the day range from today plus
     * startDayOffset to today plus endDayOffset, both ends included, in the user's time zone. A
     * parse error also returns false. A null or empty string, or a 0 for either offset, skips the
     * check and returns true.
     */
    public static boolean checkIfValidDates( Context context, String dateString, int startDayOffset, int endDayOffset) {
        if (dateString != null && !dateString.isEmpty() && startDayOffset != 0 && endDayOffset != 0) {
            // Create a DateTimeFormatter specified by the provided pattern and time zone ID
            DateTimeFormatter dateTimeFormatter = I18nUtil.getDateTimeFormatter(
                    I18nUtil.DatePatterns.EVAL_DATE.toString(),
                            ((MelvodorApplication) context.getApplicationContext())
                                    .getUserSession().getCurrentTimeZone());
            try {
                // Parse the date according to the pattern and time zone of the date formatter
                DateTime pDateTemp = dateTimeFormatter.parseDateTime(dateString);
                if (null != pDateTemp) {
                    MutableDateTime fromDate = new MutableDateTime(DateTimeZone.forID(((MelvodorApplication) context
                                    .getApplicationContext()).getUserSession()
                                    .getCurrentTimeZone()));

                    MutableDateTime toDate = new MutableDateTime(DateTimeZone.forID(((MelvodorApplication) context
                                    .getApplicationContext()).getUserSession()
                                    .getCurrentTimeZone()));

                    // Both ends start at midnight so that the whole-day counts from
                    // Days.daysBetween compare dates rather than times of day.
                    fromDate.setHourOfDay(0);
                    fromDate.setMinuteOfHour(0);
                    fromDate.setSecondOfMinute(0);
                    fromDate.setMillisOfSecond(0);

                    toDate.setHourOfDay(0);
                    toDate.setMinuteOfHour(0);
                    toDate.setSecondOfMinute(0);
                    toDate.setMillisOfSecond(0);

                    // Example: if today is the 10th, offsets -1 and 2 give a range from the 9th to
                    // the 12th at midnight. A date on the 13th makes the end count below negative,
                    // so the method returns false.
                    fromDate.addDays(startDayOffset);
                    toDate.addDays(endDayOffset);

                    // Days from the start of the allowed range to the date
                    Days d1 = Days.daysBetween(fromDate, pDateTemp);

                    // Days from the date to the end of the allowed range
                    Days d2 = Days.daysBetween(pDateTemp, toDate);

                    if (d1.getDays() < 0 || d2.getDays() < 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } catch (Exception e) {
                WLogger.e(e, "Error generated while parsing date the format -> " + e.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the shared ControllerConstants.closureOptionList. Returns true when any entry for this
     * question's id names an option the user has selected. An option such as "ans3" is compared as
     * 3 with the entry's optionsId. An empty or null list returns false.
     */
    public static boolean checkIsClosureOptionSelected( Question question) {
        if (ControllerConstants.closureOptionList != null && ControllerConstants.closureOptionList.size() > 0) {
            Iterator<ClosureOption> it = ControllerConstants.closureOptionList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ClosureOption closureOption = it.next();
                Log.e(MelvodorUtility.class.getSimpleName(), "Iterating for Each Closure Option : " + closureOption.toString());
                if (closureOption.questionId == question.questionId) {
                    if (question.options.size() > 0) {
                        Iterator<QuestionOptions> it2 = question.options.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            QuestionOptions option = it2.next();
                            if (option.isSelected) {
                                // An option number that is not "ans" followed by digits throws
                                // NumberFormatException from getAnswerSelectedindex, and this
                                // method does not catch it.
                                if (closureOption.optionsId == getAnswerSelectedindex(option.optionNumber)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when the comma-separated userAnswer contains this option. Each piece without
     * "ans" gets it as a prefix, so a stored "2,ans4" is read as ans2 and ans4. With optionNumber
     * "ans4", the second piece matches and the loop stops. A null answer or a null userAnswer
     * returns false.
     */
    public static boolean checkIsOptionIsSelected( QuestionOptions questionOptions,  Question question,  Answer answer,  Context context) {
        boolean selected = false;
        if (answer != null) {
            String userAnswer = answer.userAnswer;
            if (userAnswer != null) {
                for (String answerOption : userAnswer.split(",")) {
                    if (answerOption != null && answerOption.trim().length() > 0) {
                        try {
                            if (!answerOption.contains("ans")) {
                                answerOption = "ans" + answerOption;
                            }
                            if (answerOption.equals(questionOptions.optionNumber)) {
                                selected = true;
                                break;

                            }
                        } catch (NumberFormatException unused) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("question_id", question.questionId);
                            bundle.putString("user_answer", answerOption);
                            bundle.putInt("question_type", question.qType);
                            bundle.putInt("answer_type", question.answerType);
                            FirebaseAnalyticsHelper.sendLogsForCrash(context, bundle, "exception_number_format_in_annswer_adapter");
                        }
                    }
                }
            }
        }
        return selected;
    }

    /**
     * Score that an answered audit question earns: its full weightage, as the audit summary counts
     * answered questions of free-input types; 0 when it is unanswered or marked NA.
     */
    public static double calculateAuditQuestionAnswerScore(Question question, Answer answer) {
        // A null answer also takes this branch, so callers need no null check and a missing answer
        // earns 0.
        if (answer == null || answer.markedNa || !answer.isAnswered) {
            return 0;
        }
        return question.weightage;
    }

    /**
     * Best score of an audit question: its weightage, or 0 when it is marked NA.
     */
    public static double calculateAuditQuestionMaxScore(Question question, Answer answer) {
        // Here a null answer is not treated as NA, so an unanswered question still adds its full
        // weightage to the maximum. For example, an unanswered question of weightage 5 scores 0
        // out of 5.
        if (answer != null && answer.markedNa) {
            return 0;
        }
        return question.weightage;
    }

    /**
     * Image file decoded at about the requested size, turned as its EXIF says; null when it
     * cannot be read.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        try {
            // Only IOException is turned into null. Runtime exceptions thrown inside the helper
            // still reach the caller.
            return CompressionHelper.decodeSampledBitmapFromFile(new File(filePath), reqWidth, reqHeight);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * checkCallingOrSelfPermission checks the caller of an incoming IPC call, or this app itself
     * when not inside one. A null context returns false.
     */
    private boolean checkWriteExternalPermission( Context context) {
        if (context == null) {
            return false;
        }
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Decodes at full size, then scales to exactly width x height without filtering, so the aspect
     * ratio follows the arguments. A 0 for either size returns the full decode unscaled.
     */
    public static Bitmap compressBitmap( String filePath, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        return (width == 0 || height == 0) ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /**
     * Recursively copies a JSON array into a React Native WritableArray. Integer, Double, Boolean
     * and String values keep their type. Anything else is pushed as its toString text: a Long for
     * a number past the int range, so 5000000000 arrives as the string "5000000000", and
     * JSONObject.NULL, which arrives as "null".
     */
    public static WritableArray convertJsonToArray( JSONArray jsonArray) throws JSONException {
        WritableArray array = new WritableNativeArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Double) {
                array.pushDouble((Double) value);
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else {
                array.pushString(value.toString());
            }
        }
        return array;
    }

    /**
     * Map counterpart of convertJsonToArray, with the same type rules. It recurses into nested
     * objects and arrays under each key, so Long values and JSON null also become strings here.
     */
    public static WritableMap convertJsonToMap( JSONObject jsonObject) throws JSONException {
        WritableMap map = new WritableNativeMap();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Double) {
                map.putDouble(key, (Double) value);
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else {
                map.putString(key, value.toString());

            }
        }
        return map;

    }

    /**
     * Draws the view, as currently laid out, onto a new ARGB_8888 bitmap of the given size. The
     * view is not measured or laid out here, so it must already have a layout. Anything outside
     * width x height is clipped.
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a one-page PDF to Downloads/<fileName>.pdf, replacing any file of that
     * name. The page size equals the bitmap's pixel size. Returns true once written and false on
     * an IOException. The document is closed in finally on both paths.
     */
    public static boolean createPdfFromBitmap( Context context,  String fileName,  Bitmap bitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        PdfDocument pdfDocument = new PdfDocument();
        PdfDocument.Page page = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create());
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        canvas.drawPaint(paint);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, (Paint) null);
        pdfDocument.finishPage(page);
        String pdfFileName =  fileName + ".pdf";
        // mkdir creates only the last folder level. If it fails, the write below is still
        // attempted and its IOException makes the method return false.
        File downloadsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "");
        if (!downloadsDir.exists()) {
            if (downloadsDir.mkdir()) {
                WLogger.e(MelvodorUtility.class.getSimpleName(), "Storage dir created");
            } else {
                WLogger.e(MelvodorUtility.class.getSimpleName(), "Failed to create Storage dir");
            }
        }
        File pdfFile = new File(downloadsDir, pdfFileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFile)) {
            pdfDocument.writeTo(fileOutputStream);
            WLogger.d(MelvodorUtility.class.getSimpleName(), "PDF Created");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            WLogger.e(MelvodorUtility.class.getSimpleName(), "Failed to create PDF");
            return false;
        } finally {
            pdfDocument.close();
        }

    }

    /**
     * Decodes Base64 (DEFAULT flags, so line breaks are accepted) into UTF-8 text. Null is
     * returned only for the encoding exception. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught.
     */
    public static String decodeData( String encoded) {
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            WLogger.e(MelvodorUtility.class.getSimpleName(), e.getMessage());
            return null;
        }
    }

    /**
     * Two-pass decode. The first pass, with inJustDecodeBounds set, only fills outWidth and
     * outHeight. The flag must be reset to false before the second pass, or decodeFile returns no
     * bitmap.
     */
    public static Bitmap decodeSampledBitmapFromPath( String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Reverses encrypt. It Base64-decodes the input, decrypts with PBEWithMD5AndDES using a key
     * from a fixed password and the device's ANDROID_ID as salt with 20 iterations, and reads the
     * result as UTF-8. Because the salt comes from ANDROID_ID, text only round-trips under the
     * same ANDROID_ID. A null input decrypts an empty array. Any failure is rethrown as a
     * RuntimeException.
     */
    public static String decrypt( String str) {
        try {
            byte[] bytes = str != null ? Base64.decode(str, Base64.DEFAULT) : new byte[0];
            SecretKey generateSecret = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec("secret".toCharArray()));
            Cipher instance = Cipher.getInstance("PBEWithMD5AndDES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, generateSecret, new PBEParameterSpec(Settings.Secure.getString(MelvodorApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("utf-8"), 20));
            return new String(instance.doFinal(bytes), "utf-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes the evidence file only when its path contains MelvodorTempCache, so files picked
     * from elsewhere on the device are left in place. A failed delete or an exception is only
     * logged.
     */
    public static void deleteVideoAttachments( Context context,  EvaluationEvidence evaluationEvidence) {
        WLogger.e(context, "deleteVideo Attachment Triggered for : " + evaluationEvidence.filePath);
        String filePath = evaluationEvidence.filePath;
        if (filePath != null && filePath.contains("MelvodorTempCache")) {
            try {
                if (new File(filePath).delete()) {
                    WLogger.i(context, "file deleted in queue service");
                } else {
                    WLogger.i(context, "file deleted failed in queue service");
                }
            } catch (Exception unused) {
                WLogger.i(context, "file deleted caught in exc");
            }
        }
    }

    /**
     * Reads one object written by serialize. The object's class must be present in the app, or
     * ClassNotFoundException is thrown.
     */
    public static Object deserialize( byte[] bytes) throws IOException, ClassNotFoundException {
        return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    }

    /**
     * Reverses serializetoString. The NO_PADDING and NO_WRAP flags must match the ones used there.
     */
    public static Object deserializefromString( String serialized) throws IOException, ClassNotFoundException {
        // Decoded whole: Base64InputStream ends early when its last read brings 2 or 3 characters (a length of 2050 loses the last byte).
        return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(serialized, Base64.NO_PADDING | Base64.NO_WRAP))).readObject();
    }

    /**
     * Truncates toward zero. At density 1.5, 3 dp is 4.5 px, and the method returns 4.
     */
    public static int dpToPixel(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
    }

    /**
     * DEFAULT flags wrap lines at 76 characters and end the output with a newline, so the result
     * is not a single-line token. decodeData reverses it.
     */
    public static String encodeData( String data) {
        try {
            return Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            WLogger.e(MelvodorUtility.class.getSimpleName(), e.getMessage());
            return null;
        }
    }

    /**
     * Encrypts UTF-8 text with the same key and salt scheme as decrypt and returns the ciphertext
     * as Base64. A null input encrypts as an empty string. Failures are rethrown as
     * RuntimeException.
     */
    public static String encrypt( String str) {
        try {
            byte[] bytes = str != null ? str.getBytes("utf-8") : new byte[0];
            SecretKey generateSecret = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec("secret".toCharArray()));
            Cipher instance = Cipher.getInstance("PBEWithMD5AndDES");
            // Mode 1 is Cipher.ENCRYPT_MODE, and Base64 flag 2 is NO_WRAP, so the output is a
            // single line. decrypt's DEFAULT decoding accepts it.
            instance.init(1, generateSecret, new PBEParameterSpec(Settings.Secure.getString(MelvodorApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("utf-8"), 20));
            return new String(Base64.encode(instance.doFinal(bytes), 2), "utf-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a mutable ARGB_8888 copy in which every pixel exactly equal to color, alpha
     * included, becomes fully transparent. The input bitmap is left unchanged. Example: erasing
     * 0xFFFFFFFF clears pure opaque white but keeps 0xFEFFFFFF.
     */
    public static Bitmap eraseColor( Bitmap bitmap, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        copy.setHasAlpha(true);
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixelCount; i++) {
            if (pixels[i] == color) {
                pixels[i] = 0;
            }
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /**
     * Prints timeMillis with the pattern in timeZoneId. The DateTime is also built in that zone,
     * so the printed fields are that zone's wall-clock time.
     */
    public static String formatLongToString(long timeMillis, String pattern, String timeZoneId) {
        return I18nUtil.getDateTimeFormatter(pattern, timeZoneId).print(new DateTime(timeMillis, DateTimeZone.forID(timeZoneId)));
    }

    /**
     * Builds a rounded-rectangle background whose paint casts a shadow, inside a LayerDrawable
     * whose inset leaves room for it. Gravity.CENTER pads evenly with no offset. Gravity.TOP moves
     * the shadow up with extra top padding. Any other value moves it down with extra bottom
     * padding. Example: a 6 px shadow with Gravity.BOTTOM gives padding 6, 6, 6, 12 (left, top,
     * right, bottom).
     */
    public static Drawable generateBackgroundWithShadow(View view, @ColorRes int fillColor, @DimenRes int backgroundCornerRadiusRes, @ColorRes int shadowColorRes, @DimenRes int shadowSizeRes, int shadowDirectionIdentifier) {
        float cornerRadius = view.getContext().getResources().getDimension(backgroundCornerRadiusRes);
        int shadowSize = (int) view.getContext().getResources().getDimension(shadowSizeRes);
        int shadowColor = ContextCompat.getColor(view.getContext(), shadowColorRes);
        int backgroundColor = ContextCompat.getColor(view.getContext(), fillColor);
        float[] outerRadii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(cornerRadius, 0.0f, 0.0f, Color.TRANSPARENT);
        Rect rect = new Rect();
        rect.left = shadowSize;
        rect.right = shadowSize;
        int shadowOffset = 0;
        if (shadowDirectionIdentifier != Gravity.CENTER) {
            if (shadowDirectionIdentifier != Gravity.TOP) {
                rect.top = shadowSize;
                rect.bottom = shadowSize * 2;
                shadowOffset = shadowSize / 3;
            } else {
                rect.top = shadowSize * 2;
                rect.bottom = shadowSize;
                shadowOffset = ((-1) * shadowSize) / 3;
            }
        } else {
            rect.top = shadowSize;
            rect.bottom = shadowSize;
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(rect);
        shapeDrawable.getPaint().setColor(backgroundColor);
        // The blur radius is a third of the corner radius. The vertical offset is shadowSize / 3
        // in integer division, so 6 px gives 2 and 7 px also gives 2.
        shapeDrawable.getPaint().setShadowLayer(cornerRadius / 3.0f, 0.0f, (float) shadowOffset, shadowColor);
        // On older API levels, shadow layers on non-text drawing are only rendered by the software
        // pipeline. That is why the view is switched to a software layer here.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        shapeDrawable.setShape(new RoundRectShape(outerRadii, null, null));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {shapeDrawable});
        // The inset is twice the shadow size above and below and once at the sides, whatever the
        // direction. For 6 px that is 6, 12, 6, 12.
        layerDrawable.setLayerInset(0, shadowSize, shadowSize * 2, shadowSize, shadowSize * 2);
        return layerDrawable;
    }

    /**
     * Looks up the first geocoder match and returns its first address line and locality joined by
     * a space. Any failure, including an empty result list, is reported to analytics and returns
     * an empty string.
     */
    public static String getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(MelvodorApplication.getAppContext(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            String addressLine = addresses.get(0).getAddressLine(0);
            String locality = addresses.get(0).getLocality();
            return addressLine + " " + locality;
        } catch (Exception e) {
            FirebaseAnalyticsHelper.sendRequestErrors(MelvodorApplication.getAppContext(), MelvodorUtility.class.getSimpleName(), "request_unexpected_error", "geo_code_exception_" + e.getMessage());
            return "";
        }
    }

    /**
     * Builds the "answers" array for one question. Free-text answer types send the whole
     * userAnswer as one element. Other types split it on commas, send "ansN" pieces as the bare
     * number and any other piece as it is. Example: "ans2,ans5,Other" gives ["2","5","Other"]. A
     * null userAnswer gives an empty array.
     */
    private Object getAnswerArray( MelvodorMobileQuestion melvodorMobileQuestion) {
        String userAnswer = melvodorMobileQuestion.userAnswer;
        JSONArray answers = new JSONArray();
        int answerType = MelvodorConstants.getAnswerType(melvodorMobileQuestion.qType);
        if (userAnswer != null) {
            if (answerType == MelvodorConstants.optionTypeDescriptive || answerType == MelvodorConstants.optionTypeShort || answerType == MelvodorConstants.optionTypeExternalQuery || answerType == MelvodorConstants.optionTypeInternalQuery) {
                answers.put(userAnswer);
            } else {
                String[] answerOptions = userAnswer.split(",");
                for (int i = 0; i < answerOptions.length; i++) {
                    String answerOption = answerOptions[i];
                    int answerNumber = getAnswerNumber(answerOption);
                    if (answerNumber == 0) {
                        answers.put(answerOption);
                    } else {
                        answers.put("" + answerNumber);
                    }
                }
            }
        }
        return answers;
    }

    /**
     * Case-insensitive mapping from "ans1" through "ans20" to 1 through 20. Anything else,
     * including "ans21" or a bare "3", returns 0, which callers treat as not an option number.
     */
    private int getAnswerNumber( String answerOption) {
        if (answerOption.equalsIgnoreCase("ans1")) {
            return 1;
        }
        if (answerOption.equalsIgnoreCase("ans2")) {
            return 2;
        }
        if (answerOption.equalsIgnoreCase("ans3")) {
            return 3;
        }
        if (answerOption.equalsIgnoreCase("ans4")) {
            return 4;
        }
        if (answerOption.equalsIgnoreCase("ans5")) {
            return 5;
        }
        if (answerOption.equalsIgnoreCase("ans6")) {
            return 6;
        }
        if (answerOption.equalsIgnoreCase("ans7")) {
            return 7;
        }
        if (answerOption.equalsIgnoreCase("ans8")) {
            return 8;
        }
        if (answerOption.equalsIgnoreCase("ans9")) {
            return 9;
        }
        if (answerOption.equalsIgnoreCase("ans10")) {
            return 10;
        }
        if (answerOption.equalsIgnoreCase("ans11")) {
            return 11;
        }
        if (answerOption.equalsIgnoreCase("ans12")) {
            return 12;
        }
        if (answerOption.equalsIgnoreCase("ans13")) {
            return 13;
        }
        if (answerOption.equalsIgnoreCase("ans14")) {
            return 14;
        }
        if (answerOption.equalsIgnoreCase("ans15")) {
            return 15;
        }
        if (answerOption.equalsIgnoreCase("ans16")) {
            return 16;
        }
        if (answerOption.equalsIgnoreCase("ans17")) {
            return 17;
        }
        if (answerOption.equalsIgnoreCase("ans18")) {
            return 18;
        }
        if (answerOption.equalsIgnoreCase("ans19")) {
            return 19;
        }
        return answerOption.equalsIgnoreCase("ans20") ? 20 : 0;
    }

    /**
     * Builds one entry of "questionAnswers". timeTaken is always sent as 1. Rating types send
     * "ratingResponse" from their sub-questions instead of "answers". Attachment ids are included
     * only when requested. A JSONException is logged and the object filled so far is returned.
     */
    private JSONObject getAnswerObject(MelvodorMobileQuestion melvodorMobileQuestion, boolean includeAttachments) {
        int answerType = MelvodorConstants.getAnswerType(melvodorMobileQuestion.qType);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qId", melvodorMobileQuestion.questionId);
            jsonObject.put("qType", melvodorMobileQuestion.qType);
            jsonObject.put("timeTaken", 1);
            jsonObject.put("answerId", melvodorMobileQuestion.answerId);
            jsonObject.put("answeredNA", melvodorMobileQuestion.markedNa);
            jsonObject.put("comments", melvodorMobileQuestion.userComments);
            if (answerType != MelvodorConstants.optionTypeRating) {
                jsonObject.put("answers", getAnswerArray(melvodorMobileQuestion));
            } else {
                jsonObject.put("ratingResponse", getRatingAnswerArray(melvodorMobileQuestion.ratingQuestions));
            }
            if (includeAttachments) {
                jsonObject.put("attachments", getAttachmentArray(melvodorMobileQuestion));
            }
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        return jsonObject;

    }

    /**
     * Removes every "ans" and parses the rest as an int, so "ans12" gives 12. Text that does not
     * leave plain digits throws NumberFormatException.
     */
    public static int getAnswerSelectedindex( String optionNumber) {
        return Integer.parseInt(optionNumber.replace("ans", ""));
    }

    /**
     * Skips imported questions. Any other question is sent when it is answered, has evidence or a
     * comment, or, with countUserAnswer true, has non-empty userAnswer text. The three rating
     * types are always sent. Both callers in this class pass false for countUserAnswer.
     */
    private JSONArray getAnswersArray(boolean includeAttachments,  ArrayList<MelvodorMobileQuestion> questions, boolean countUserAnswer) {
        JSONArray answers = new JSONArray();
        for (int i = 0; i < questions.size(); i++) {
            if (!questions.get(i).isImported && ((countUserAnswer && !TextUtils.isEmpty(questions.get(i).userAnswer)) || questions.get(i).isAnswered || !questions.get(i).evidences.isEmpty() || !TextUtils.isEmpty(questions.get(i).userComments) || questions.get(i).qType == MelvodorConstants.QUESTION_TYPE_RATING || questions.get(i).qType == MelvodorConstants.QUESTION_TYPE_RATING_DC || questions.get(i).qType == MelvodorConstants.QUESTION_TYPE_RATING_SURVEY)) {
                answers.put(getAnswerObject(questions.get(i), includeAttachments));
            }
        }
        return answers;
    }

    /**
     * Sends the ids of evidences with an id above 0, as strings. Evidences with 0 or a negative id
     * are left out.
     */
    private JSONArray getAttachmentArray( MelvodorMobileQuestion melvodorMobileQuestion) {
        JSONArray evidenceIds = new JSONArray();
        if (melvodorMobileQuestion.evidences.size() > 0) {
            for (int i = 0; i < melvodorMobileQuestion.evidences.size(); i++) {
                if (melvodorMobileQuestion.evidences.get(i).evidenceId > 0) {
                    evidenceIds.put("" + melvodorMobileQuestion.evidences.get(i).evidenceId);
                }
            }
        }
        return evidenceIds;
    }

    /**
     * Builds the Cookie header value from the stored session. If a _pndt value is stored, the four
     * stored cookies are joined with ";". If only JSESSIONID is stored, _pndt is made by sign over
     * the part after its first "=", so "JSESSIONID=abc" signs "abc". With no session id the result
     * is an empty string.
     */
    public static String getCookiesHeaderFromPrefrence( Context context) {
        Preference_UserSession userSession = ((MelvodorApplication) context.getApplicationContext()).userSession;
        if (userSession.getPndt() != null) {
            return userSession.getJSessionId() + ";" + userSession.getPndt() + ";" + userSession.getRememberMeCookie() + ";" + userSession.getAwsElb();
        }
        if (userSession.getJSessionId() != null) {
            String pndtCookie = "_pndt=" + sign(userSession.getJSessionId().substring(userSession.getJSessionId().indexOf("=") + 1));
            return userSession.getJSessionId() + ";" + pndtCookie + ";" + userSession.getRememberMeCookie() + ";" + userSession.getAwsElb();
        }
        return "";
    }

    /**
     * Turns the report's coverage code 1 to 7 into a localized plural label, with the form chosen
     * by totalCoverages. Any other code returns an empty string. Resources always come from the
     * application context.
     */
    public static String getCoverageName( ProcessReport processReport) {
        String coverageName;
        switch (processReport.coverage) {
            case 1:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.city, processReport.totalCoverages);
                break;
            case 2:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.store, processReport.totalCoverages);
                break;
            case 3:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.module, processReport.totalCoverages);
                break;
            case 4:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.user, processReport.totalCoverages);
                break;
            case 5:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.other, processReport.totalCoverages);
                break;
            case 6:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.process, processReport.totalCoverages);
                break;
            case 7:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.group, processReport.totalCoverages);
                break;
            default:
                coverageName = "";
                break;
        }
        return coverageName;
    }

    /**
     * Reads a string resource through the application context on every call; nothing is cached.
     */
    public static String getDatabaseAccess() {
        return MelvodorApplication.getAppContext().getResources().getString(R.string.database_password);
    }

    /**
     * With a zone, it prints now in that zone with the START_END_DATE pattern and parses it back,
     * keeping only the fields that pattern prints. It then sets the time to 23:59:59.000 in that
     * zone. Without a zone, it returns the next local midnight (today's midnight plus 86400000 ms)
     * rather than 23:59:59.
     */
    public static long getDayEndTime( String timeZoneId) {
        if (timeZoneId != null) {
            String pattern = I18nUtil.DatePatterns.START_END_DATE.toString();
            MutableDateTime mutableDateTime = I18nUtil.getDateTimeFormatter(pattern, timeZoneId).parseDateTime(DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.forID(timeZoneId)).print(new DateTime(DateTimeZone.getDefault()))).toMutableDateTime(DateTimeZone.forID(timeZoneId));
            mutableDateTime.setTime(23, 59, 59, 0);
            WLogger.i(MelvodorUtility.class, "end time for " + timeZoneId + " " + mutableDateTime.getMillis());
            return mutableDateTime.getMillis();
        }
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, 0);
        gregorianCalendar.set(Calendar.MINUTE, 0);
        gregorianCalendar.set(Calendar.SECOND, 0);
        gregorianCalendar.set(Calendar.MILLISECOND, 0);
        return gregorianCalendar.getTimeInMillis() + 86400000;
    }

    /**
     * Uses the same print-and-parse round trip as getDayEndTime but sets no time, so the result
     * keeps whatever time fields the pattern carries. Without a zone, it returns today's local
     * midnight.
     */
    public static long getDayStartTime( String timeZoneId) {
        if (timeZoneId != null) {
            String pattern = I18nUtil.DatePatterns.START_END_DATE.toString();
            DateTime dateTime = I18nUtil.getDateTimeFormatter(pattern, timeZoneId).parseDateTime(DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.forID(timeZoneId)).print(new DateTime(DateTimeZone.getDefault())));
            WLogger.i(MelvodorUtility.class, "start time for " + timeZoneId + dateTime.getMillis());
            return dateTime.getMillis();
        }
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, 0);
        gregorianCalendar.set(Calendar.MINUTE, 0);
        gregorianCalendar.set(Calendar.SECOND, 0);
        gregorianCalendar.set(Calendar.MILLISECOND, 0);
        return gregorianCalendar.getTimeInMillis();
    }

    /**
     * Classifies os.arch. "arm" or "arch" gives ARM, which also catches "aarch64". Next "mips" is
     * checked, then "x86", which also matches "x86_64". Anything else returns 0.
     */
    private int getDeviceArchitecture() {
        String arch = System.getProperty("os.arch").toLowerCase();
        return (arch.contains("arm") || arch.contains("arch")) ? MelvodorConstants.ARCH_ARM : arch.contains("mips") ? MelvodorConstants.ARCH_MIPS : arch.contains("x86") ? MelvodorConstants.ARCH_X86 : 0;
    }

    /**
     * Height divided by width in pixels, so the result follows the current orientation. A
     * 1080x2400 portrait screen gives about 2.22; the same screen in landscape gives about 0.45.
     */
    public static float getDeviceAspectRation( Context context) {
        float aspectRatio = (float) context.getResources().getDisplayMetrics().heightPixels / ((float) context.getResources().getDisplayMetrics().widthPixels);
        WLogger.e(context, "Aspect Ratio : " + aspectRatio);
        return aspectRatio;
    }

    /**
     * Straight-line distance in metres from the coverage point to location, via
     * Location.distanceTo. A coverage with a latitude or longitude of exactly 0 is treated as
     * having no point and returns Double.MAX_VALUE, which IsCurrentLocationNearCoverage checks
     * for.
     */
    public static double getDistanceOfCoverage( EvaluationCoverage evaluationCoverage,  Location location) {
        double distance = Double.MAX_VALUE;
        if (!(evaluationCoverage.latitude == 0.0d || evaluationCoverage.longitude == 0.0d)) {
            Location coverageLocation = new  Location("CurrentLocation");
            coverageLocation.setLatitude(evaluationCoverage.latitude);
            coverageLocation.setLongitude(evaluationCoverage.longitude);
            distance = (double) coverageLocation.distanceTo(location);
            WLogger.e(MelvodorUtility.class.getSimpleName(), "Distance for coverage is - " + distance + " , " + evaluationCoverage.coverageName);
        }
        return distance;
    }

    /**
     * Compares by unboxing, so a null evalType throws NullPointerException. Unknown types return
     * an empty string.
     */
    public static String getEvalType( Integer evalType) {
        return evalType == MelvodorConstants.PROCESS_TYPE_CHECKLIST ? MelvodorConstants.EvalTypes.CHECKLIST.getType() : evalType == MelvodorConstants.PROCESS_TYPE_AUDIT ? MelvodorConstants.EvalTypes.AUDIT.getType() : evalType == MelvodorConstants.PROCESS_TYPE_APPRAISAL ? MelvodorConstants.EvalTypes.APPRAISAL.getType() : evalType == MelvodorConstants.PROCESS_TYPE_DC ? MelvodorConstants.EvalTypes.DATA_COLLECTION.getType() : evalType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT ? MelvodorConstants.EvalTypes.ASSESSMENT.getType() : "";
    }

    /**
     * Takes the last path segment and returns the text after its last dot, lowercased. Example:
     * "/a/b/photo.v2.JPG" gives "jpg". A name with no dot, such as "readme", is returned whole.
     */
    public static String getExtensionAfterLastSlashAndFirstDot( String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
    }

    /**
     * Uses only the URI path, so the query string is ignored: a URL with path "/files/Report.PDF"
     * and query "?v=1" gives "pdf". A path without a dot is returned whole, lowercased.
     */
    public static String getExtensionOfWebURL( String url) {
        Uri uri = Uri.parse(url);
        return uri.getPath().substring(uri.getPath().lastIndexOf(".") + 1, uri.getPath().length()).toLowerCase();
    }

    /**
     * Puts a content URI for file under the "output" extra, which is the key
     * MediaStore.EXTRA_OUTPUT names, using the authority <package>.provider, and grants read
     * access. FileProvider throws IllegalArgumentException when the file lies outside the paths
     * its configuration lists.
     */
    public static Intent getFileProviderIntent( Context context,  Intent intent,  File file) {
        intent.putExtra("output", FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Picks an icon from the endorse and contest counts, checked in order. More than double the
     * other is "strongly". More than 1.1 times, up to double, is plain endorsed or contested.
     * Anything closer is balanced. Examples: 5 to 2 is strongly endorsed; 3 to 2 is endorsed,
     * since 2.2 < 3 and 3 <= 4; 2 to 2 and 0 to 0 are balanced.
     */
    public static int getIconBasedOnEndorseContest(long endorseCount, long contestCount) {
        return endorseCount > 2 * contestCount ? R.drawable.strongly_endorsed : contestCount > 2 * endorseCount ? R.drawable.stongly_contested : ((double) contestCount) * 1.1d < ((double) endorseCount) && endorseCount <= 2 * contestCount ? R.drawable.endorsed : ((double) endorseCount) * 1.1d < ((double) contestCount) && contestCount <= 2 * endorseCount ? R.drawable.contested : R.drawable.balanced;
    }

    /**
     * Lazily creates the single instance on the first call and returns that same object on every
     * later call.
     */
    public static MelvodorUtility getInstance() {
        if (instance == null) {
            instance = new MelvodorUtility();
        }
        return instance;
    }

    /**
     * Builds the latest-activity line for a talk. The activity type picks the template. Endorse
     * and contest use the possessive name form and choose between two templates by whether the
     * activity's talk id equals this talk's id. Unknown types use the posted template. Every
     * branch includes the relative time from getTalkRelativeTime.
     */
    public static String getLatestActivityStr( Context context,  MelvodorTalkDetail melvodorTalkDetail, boolean fromActivityDate) {
        String shareStr;
        String activityStr;
        String endorseStr;
        if ( melvodorTalkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_ENDORSE) {
            String objectUserName = context.getString(R.string.someone);
            if (melvodorTalkDetail.getObjectStoreUser() != null) {
                objectUserName = getName(context,  melvodorTalkDetail.getObjectStoreUser().getStoreUserId(),  melvodorTalkDetail.getObjectStoreUser().getFname(), true);
            }
            String talkRelativeTime = getTalkRelativeTime(context,  melvodorTalkDetail, true, fromActivityDate);
            if ( melvodorTalkDetail.getTalkID() == melvodorTalkDetail.getLatestActivityTalkId()) {
                endorseStr = context.getString(R.string.display_string_5, objectUserName, talkRelativeTime);
            } else {
                endorseStr = context.getString(R.string.display_string_6, objectUserName, talkRelativeTime);
            }
            activityStr = endorseStr;
        } else if ( melvodorTalkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_CONTEST) {
            String objectUserName = context.getString(R.string.someone);
            if (melvodorTalkDetail.getObjectStoreUser() != null) {
                objectUserName = getName(context,  melvodorTalkDetail.getObjectStoreUser().getStoreUserId(),  melvodorTalkDetail.getObjectStoreUser().getFname(), true);
            }
            String talkRelativeTime = getTalkRelativeTime(context,  melvodorTalkDetail, true, fromActivityDate);
            if ( melvodorTalkDetail.getTalkID() == melvodorTalkDetail.getLatestActivityTalkId()) {
                activityStr = context.getString(R.string.display_string_7, objectUserName, talkRelativeTime);
            } else {
                activityStr = context.getString(R.string.display_string_8, objectUserName, talkRelativeTime);
            }
        } else if ( melvodorTalkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_COMMENT) {
            String subjectUserName = context.getString(R.string.someone);
            if (melvodorTalkDetail.getSubjectStoreUser() != null) {
                // Any exception while resolving the comment author's name leaves the "someone"
                // text in place.
                try {
                    subjectUserName = getName(context,  melvodorTalkDetail.getSubjectStoreUser().getStoreUserId(),  melvodorTalkDetail.getSubjectStoreUser().getFname(), false);
                } catch (Exception unused) {
                }
            }
            activityStr = context.getString(R.string.commented_string_1, subjectUserName, getTalkRelativeTime(context,  melvodorTalkDetail, true, fromActivityDate));
        } else if ( melvodorTalkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_CONCLUDE) {
            activityStr = context.getString(R.string.concluded_string, getTalkRelativeTime(context,  melvodorTalkDetail, true, fromActivityDate));
        } else if ( melvodorTalkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
            String objectUserName = context.getString(R.string.someone);
            if (melvodorTalkDetail.getObjectStoreUser() != null) {
                objectUserName = getName(context,  melvodorTalkDetail.getObjectStoreUser().getStoreUserId(),  melvodorTalkDetail.getObjectStoreUser().getFname(), false);
            }
            Long additionalSharedCount = melvodorTalkDetail.getAdditionalSharedCount();
            String talkRelativeTime = getTalkRelativeTime(context,  melvodorTalkDetail, true, fromActivityDate);
            // A shared count of -1 selects the "others" template, 1 the single-share template, and
            // more than 1 the count template, which receives count minus one (4 shows 3). A count
            // of 0 or another negative value leaves the text null. A null count throws when
            // unboxed.
            if (additionalSharedCount == -1) {
                shareStr = context.getString(R.string.shared_string_others, objectUserName, talkRelativeTime);
            } else if (additionalSharedCount == 1) {
                shareStr = context.getString(R.string.shared_string, objectUserName, talkRelativeTime);
            } else if (additionalSharedCount > 1) {
                shareStr = context.getString(R.string.shared_string_count, objectUserName, additionalSharedCount - 1, talkRelativeTime);
            } else {
                shareStr = null;
            }
            activityStr = shareStr;
        } else if ( melvodorTalkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_CLOSE_TASK) {
            String subjectUserName = context.getString(R.string.someone);
            if (melvodorTalkDetail.getSubjectStoreUser() != null) {
                subjectUserName = getName(context,  melvodorTalkDetail.getSubjectStoreUser().getStoreUserId(),  melvodorTalkDetail.getSubjectStoreUser().getFname(), false);
            }
            activityStr = context.getString(R.string.completed_the_task_string, subjectUserName, getTalkRelativeTime(context,  melvodorTalkDetail, true, fromActivityDate));
        } else if ( melvodorTalkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_APPROVE) {
            activityStr = context.getString(R.string.approved_string, getTalkRelativeTime(context,  melvodorTalkDetail, true, fromActivityDate));
        } else if ( melvodorTalkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_REJECT) {
            activityStr = context.getString(R.string.rejected_string, getTalkRelativeTime(context,  melvodorTalkDetail, true, fromActivityDate));
        } else {
            activityStr = context.getString(R.string.posted_string, getTalkRelativeTime(context,  melvodorTalkDetail, true, fromActivityDate));
        }
        return activityStr;
    }

    /**
     * Returns the "you" or "your" text when storeUserId is the logged-in user's id. Otherwise it
     * returns the name, optionally in possessive form, cut to its first 12 characters plus "..."
     * when longer than 15: "ABCDEFGHIJKLMNOPQ" becomes "ABCDEFGHIJKL...". With no stored user the
     * id is -1, which never matches.
     */
    private static String getName( Context context, long storeUserId,  String name, boolean possessive) {
        User user = AppPreference.getInstance(context).userPref.get();
        long currentStoreUserId = -1;
        if (user != null) {
            currentStoreUserId = user.storeUserId;
        }
        if (storeUserId == currentStoreUserId && storeUserId != -1) {
            return possessive ? context.getString(R.string.your) : context.getString(R.string.you);
        }
        if (name.length() > 15) {
            name = name.substring(0, 12).trim() + "...";
        }
        return possessive ? context.getString(R.string.name_apostrophe_s, name) : name;
    }

    /**
     * Maps the mobile network type to a generation label. LTE is "4G", and any type not listed,
     * including newer ones, is "Unknown".
     */
    public static String getNetworkClass( Context context) {
        switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "Unknown";
        }
    }

    /**
     * Produces the description shown for a queued offline request. Talk requests deserialize the
     * stored talk: an audio or image attachment with no comment gets an attachment label, a
     * concluded talk its comment or the "a talk" text, a completed task its tag or the author's
     * first name plus a suffix, and anything else its comment. Survey, chapter and process
     * requests read names from the request and fall back to generic text. Other types, and talk
     * deserialization failures, return null.
     */
    public static String getOfflineActivityElement( OfflineCache offlineCache,  MelvodorRequest melvodorRequest,  Context context) {
        if (offlineCache.requestType == MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal() || offlineCache.requestType == MelvodorConstants.OfflineRequestType.TALK_COMMENT.ordinal() || offlineCache.requestType == MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal() || offlineCache.requestType == MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal()) {
            try {
                new MelvodorTalkDetail();
                MelvodorTalkDetail melvodorTalkDetail = (MelvodorTalkDetail) deserialize(offlineCache.offlineSerialModel);
                // Audio is checked before image, and a non-empty comment takes precedence over
                // both attachment labels.
                if (melvodorTalkDetail.getAttachmentType() != AUDIO || (melvodorTalkDetail.getComment() != null && !melvodorTalkDetail.getComment().isEmpty())) {
                    if (melvodorTalkDetail.getAttachmentType() != IMAGE || (melvodorTalkDetail.getComment() != null && !melvodorTalkDetail.getComment().isEmpty())) {
                        if (offlineCache.requestType == MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal()) {
                            return (melvodorTalkDetail.getComment() == null || melvodorTalkDetail.getComment().isEmpty()) ? context.getString(R.string.a_talk) : melvodorTalkDetail.getComment();
                        } else if (offlineCache.requestType == MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal()) {
                            if (melvodorTalkDetail.getTagDetail() == null || melvodorTalkDetail.getTagDetail().getTag() == null || melvodorTalkDetail.getTagDetail().getTag().isEmpty()) {
                                return melvodorTalkDetail.getStoreUser().getFname() + context.getString(R.string.s_task);
                            }
                            return melvodorTalkDetail.getTagDetail().getTag();
                        } else {
                            return melvodorTalkDetail.getComment();
                        }
                    }
                    return context.getString(R.string.with_image_attachment);
                }
                return context.getString(R.string.with_audio_attachment);
            } catch (ClassNotFoundException | IOException e) {
                WLogger.e(MelvodorUtility.class.getSimpleName(), e.getMessage());
                return null;
            }
        } else if (offlineCache.requestType == MelvodorConstants.OfflineRequestType.SURVEY_SUBMITTED.ordinal()) {
            try {
                return ((MelvodorModuleQuestionRequest) melvodorRequest).moduleName;
            } catch (Exception e2) {
                WLogger.e("MelvodorUtility", e2.getMessage());
                return context.getString(R.string.survey_has_submitted);
            }
        } else if (offlineCache.requestType == MelvodorConstants.OfflineRequestType.CHAPTER_SUBMITTED.ordinal() || offlineCache.requestType == MelvodorConstants.OfflineRequestType.CHAPTER_MARKCOMPLETE.ordinal()) {
            try {
                return ((MelvodorModuleQuestionRequest) melvodorRequest).chapterName;
            } catch (Exception e3) {
                WLogger.e("MelvodorUtility", e3.getMessage());
                return context.getString(R.string.chapter_questions_submitted);
            }
        } else if (offlineCache.requestType != MelvodorConstants.OfflineRequestType.PROCESS_SUBMITTED.ordinal()) {
            return null;
        } else {
            try {
                // An evaluation save request shows its name, coverage and date on two lines. Any
                // other request is read as an approval response, and a failed cast falls back to
                // the generic submitted text in the catch.
                if (melvodorRequest instanceof MelvodorEvaluationSaveRequest) {
                    MelvodorEvaluationSaveRequest melvodorEvaluationSaveRequest = (MelvodorEvaluationSaveRequest) melvodorRequest;
                    return melvodorEvaluationSaveRequest.evaluationName + " \n" + context.getString(R.string.for_text) + " " + melvodorEvaluationSaveRequest.coverageName + " - " + melvodorEvaluationSaveRequest.evaluationDateString;
                }
                return " Action \n" + context.getString(R.string.for_text) + " " + ((ApprovalResponseRequest) melvodorRequest).coverageName + " - " + ((ApprovalResponseRequest) melvodorRequest).evaluationDateString;
            } catch (Exception e4) {
                WLogger.e("MelvodorUtility", e4.getMessage());
                return context.getString(R.string.process_has_submitted);
            }
        }
    }

    /**
     * Returns the OfflineRequestType's own text for the eight request types listed, matched by
     * ordinal. Any other value gets the generic offline string.
     */
    public static String getOfflineActivityText( int requestType,  Context context) {
        return requestType == MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal() ? MelvodorConstants.OfflineRequestType.NEW_TALK.getRequestText(context) : requestType == MelvodorConstants.OfflineRequestType.TALK_COMMENT.ordinal() ? MelvodorConstants.OfflineRequestType.TALK_COMMENT.getRequestText(context) : requestType == MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal() ? MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.getRequestText(context) : requestType == MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal() ? MelvodorConstants.OfflineRequestType.TASK_COMPLETED.getRequestText(context) : requestType == MelvodorConstants.OfflineRequestType.PROCESS_SUBMITTED.ordinal() ? MelvodorConstants.OfflineRequestType.PROCESS_SUBMITTED.getRequestText(context) : requestType == MelvodorConstants.OfflineRequestType.CHAPTER_MARKCOMPLETE.ordinal() ? MelvodorConstants.OfflineRequestType.CHAPTER_MARKCOMPLETE.getRequestText(context) : requestType == MelvodorConstants.OfflineRequestType.CHAPTER_SUBMITTED.ordinal() ? MelvodorConstants.OfflineRequestType.CHAPTER_SUBMITTED.getRequestText(context) : requestType == MelvodorConstants.OfflineRequestType.SURVEY_SUBMITTED.ordinal() ? MelvodorConstants.OfflineRequestType.SURVEY_SUBMITTED.getRequestText(context) : context.getString(R.string.offline);
    }

    /**
     * Labels come from the application context, not from the context argument. An unknown code
     * falls back to the single label.
     */
    public static String getPeriodicityType( int periodicityType,  Context context) {
        String periodicity;
        switch (periodicityType) {
            case periodicityTypeDaily:
                periodicity = MelvodorApplication.getAppContext().getResources().getString(R.string.daily);
                break;
            case periodicityTypeWeekly:
                periodicity = MelvodorApplication.getAppContext().getResources().getString(R.string.weekly);
                break;
            case periodicityTypeMonthly:
                periodicity = MelvodorApplication.getAppContext().getResources().getString(R.string.monthly);
                break;
            case periodicityTypeQuarterly:
                periodicity = MelvodorApplication.getAppContext().getResources().getString(R.string.quarterly);
                break;
            case periodicityTypeHalfAnnually:
                periodicity = MelvodorApplication.getAppContext().getResources().getString(R.string.halfannually);
                break;
            case periodicityTypeAnnually:
                periodicity = MelvodorApplication.getAppContext().getResources().getString(R.string.annually);
                break;
            case periodicityTypeCyclic:
                periodicity = MelvodorApplication.getAppContext().getResources().getString(R.string.cyclic);
                break;
            case periodicityTypeSingle:
                periodicity = MelvodorApplication.getAppContext().getResources().getString(R.string.single);
                break;
            default:
                periodicity = MelvodorApplication.getAppContext().getResources().getString(R.string.single);
                break;
        }
        return periodicity;
    }

    /**
     * Cycles through four placeholder colours by position modulo 4: 0 gives colour 1, 1 gives 2, 2
     * gives 3 and 3 gives 4, so position 6 gets colour 3. A negative position has a negative
     * remainder and falls to colour 2.
     */
    public static int getPlaceHolder(int position) {
        int remainder = position % 4;
        return remainder != 0 ? remainder != 1 ? remainder != 2 ? remainder != 3 ? R.color.image_placeholder2 : R.color.image_placeholder4 : R.color.image_placeholder3 : R.color.image_placeholder2 : R.color.image_placeholder1;
    }

    /**
     * Adds one rating element per sub-question, in list order, whether or not it is answered.
     */
    private Object getRatingAnswerArray( ArrayList<MelvodorRatingQuestion> ratingQuestions) {
        JSONArray ratingAnswers = new JSONArray();
        for (int i = 0; i < ratingQuestions.size(); i++) {
            ratingAnswers.put(getRatingElement(ratingQuestions.get(i)));
        }
        return ratingAnswers;
    }

    /**
     * "eleValue" holds the option number when answerValue is "ans1" to "ans20", so "ans4" gives
     * ["4"]. Unanswered or unrecognised values give an empty array.
     */
    private Object getRatingElement( MelvodorRatingQuestion melvodorRatingQuestion) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eleId", melvodorRatingQuestion.ratingQuestionId);
            JSONArray values = new JSONArray();
            if (melvodorRatingQuestion.answerValue != null && melvodorRatingQuestion.answerValue.length() > 0) {
                int answerNumber = getAnswerNumber(melvodorRatingQuestion.answerValue);
                if (answerNumber != 0) {
                    values.put("" + answerNumber);
                }
            }
            jsonObject.put("eleValue", values);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Picks the summary text for the endorse and contest counts. When both counts are in 0 to 3
     * and one of them is 0, the other count is named, for example endorsed once, twice or thrice.
     * Otherwise the ratio rules of getIconBasedOnEndorseContest apply. Examples: 2 to 0 is
     * endorsed twice, 3 to 1 is strongly endorsed, and 10 to 7 is mostly endorsed, since 7.7 < 10
     * and 10 <= 14.
     */
    public static int getStrBasedOnEndorseContest(long endorseCount, long contestCount) {
        if (endorseCount < 0 || endorseCount >= 4 || contestCount < 0 || contestCount >= 4) {
            return endorseCount > 2 * contestCount ? R.string.strongly_endorsed : contestCount > 2 * endorseCount ? R.string.strongly_contested : ((double) contestCount) * 1.1d < ((double) endorseCount) && endorseCount <= 2 * contestCount ? R.string.mostly_endorsed : ((double) endorseCount) * 1.1d < ((double) contestCount) && contestCount <= 2 * endorseCount ? R.string.mostly_contested : R.string.balanced;
        }
        return (endorseCount == 0 || contestCount == 0) ? endorseCount == 1 ? R.string.endorsed_once : endorseCount == 2 ? R.string.endorsed_twice : endorseCount == 3 ? R.string.endorsed_thrice : contestCount == 1 ? R.string.contested_once : contestCount == 2 ? R.string.contested_twice : R.string.contested_thrice : endorseCount > 2 * contestCount ? R.string.strongly_endorsed : contestCount > 2 * endorseCount ? R.string.strongly_contested : ((double) contestCount) * 1.1d < ((double) endorseCount) && endorseCount <= 2 * contestCount ? R.string.mostly_endorsed : ((double) endorseCount) * 1.1d < ((double) contestCount) && contestCount <= 2 * endorseCount ? R.string.mostly_contested : R.string.balanced;
    }

    /**
     * Turns the elapsed time into "N units ago" text. It measures from the activity date when the
     * comment view is shown or fromActivityDate is set, and from the creation date otherwise. Each
     * bucket needs strictly more than its unit; a year is 365 days and a month 2628000000 ms
     * (about 30.4 days). Example: 10 days uses week_ago with 1; 40 days uses month_ago with 1. A
     * minute or less, or a future time, reads as just now.
     */
    public static String getTalkRelativeTime( Context context,  MelvodorTalkDetail melvodorTalkDetail, boolean z, boolean fromActivityDate) {
        Long elapsed;
        String relativeTime;
        Date currentMobileTime = I18nUtil.getCurrentMobileTime();
        if (melvodorTalkDetail.isShowCommentsView || fromActivityDate) {
            elapsed = currentMobileTime.getTime() - melvodorTalkDetail.getActivityDate();
        } else {
            elapsed = currentMobileTime.getTime() - melvodorTalkDetail.getCreatedDateLong();
        }
        if (elapsed > 31536000000L) {
            long years = elapsed / 31536000000L;
            if (years > 1) {
                relativeTime = "" + context.getString(R.string.years_ago, years);
            } else {
                relativeTime = "" + context.getString(R.string.year_ago, years);
            }
        } else if (elapsed > 2628000000L) {
            long months = elapsed / 2628000000L;
            if (months > 1) {
                relativeTime = "" + context.getString(R.string.months_ago, months);
            } else {
                relativeTime = "" + context.getString(R.string.month_ago, months);
            }
        } else if (elapsed > 604800000) {
            long weeks = elapsed / 604800000;
            if (weeks > 1) {
                relativeTime = "" + context.getString( R.string.weeks_ago,  weeks);
            } else {
                relativeTime = "" + context.getString( R.string.week_ago,  weeks);
            }
        } else if (elapsed > 86400000) {
            relativeTime = "" + context.getString( R.string.day_ago,  elapsed / 86400000);
        } else if (elapsed > 3600000) {
            relativeTime = "" + context.getString( R.string.hour_ago,  elapsed / 3600000);
        } else if (elapsed > 60000) {
            relativeTime = "" + context.getString( R.string.min_ago,  elapsed / 60000);
        } else {
            relativeTime = context.getString( R.string.just_now);
        }
        return relativeTime;
    }

    /**
     * For ordinary talks, returns the platform's relative-time span from the activity or creation
     * date, and replaces any span containing the localized "seconds" word with the just-now text.
     * Talk type 10, and type 5 unless z2 is set, show task timing instead. With no due date they
     * show "pending since" the creation time; otherwise "due in" or "overdue by" the distance to
     * the due date.
     */
    public static CharSequence getTalkRelativeTimeSpan( Context context,  MelvodorTalkDetail melvodorTalkDetail, boolean fromActivityDate, boolean z2) {
        CharSequence relativeTime;
        if ((z2 || melvodorTalkDetail.getTalkType() != 5) && melvodorTalkDetail.getTalkType() != 10) {
            Date currentMobileTime = I18nUtil.getCurrentMobileTime();
            if (melvodorTalkDetail.isShowCommentsView || fromActivityDate) {
                relativeTime = DateUtils.getRelativeTimeSpanString(melvodorTalkDetail.getActivityDate(), currentMobileTime.getTime(), DateUtils.SECOND_IN_MILLIS);
            } else {
                relativeTime = DateUtils.getRelativeTimeSpanString(melvodorTalkDetail.getCreatedDateLong(), currentMobileTime.getTime(), DateUtils.SECOND_IN_MILLIS);
            }
            return relativeTime.toString().contains(context.getString(R.string.seconds)) ? context.getString(R.string.just_now) : relativeTime;
        } else if (melvodorTalkDetail.getDueDateInTimeInMilliSec() == 0) {
            return MelvodorApplication.getAppContext().getString(R.string.pending_since, getTaskRelativeTime(context, melvodorTalkDetail.getCreatedDateLong()));
        } else {
            Log.e("10114040 ", "10114040 due date is " + melvodorTalkDetail.getDueDateInTimeInMilliSec());
            Date dueDate = I18nUtil.getDateFromTimeMillis(melvodorTalkDetail.getDueDateInTimeInMilliSec());
            Date currentMobileTime = I18nUtil.getCurrentMobileTime();
            String taskRelativeTime = getTaskRelativeTime(context, dueDate.getTime());
            if (dueDate.getTime() > currentMobileTime.getTime()) {
                relativeTime = context.getString(R.string.due_in, taskRelativeTime);
            } else {
                relativeTime = context.getString(R.string.overdue_by, taskRelativeTime);
            }
            return relativeTime;
        }
    }

    /**
     * Like getTalkRelativeTime, but uses the absolute difference from now, so past and future
     * times both work. Every occurrence of the space_ago string is removed, and callers place the
     * remaining amount inside the pending, due and overdue templates.
     */
    public static String getTaskRelativeTime( Context context,  Long time) {
        String relativeTime;
        Long elapsed = Math.abs(I18nUtil.getCurrentMobileTime().getTime() - time);
        if (elapsed > 31536000000L) {
            long years = elapsed / 31536000000L;
            if (years > 1) {
                relativeTime = "" + context.getString(R.string.years_ago, years);
            } else {
                relativeTime = "" + context.getString(R.string.year_ago, years);
            }
        } else if (elapsed > 2628000000L) {
            long months = elapsed / 2628000000L;
            if (months > 1) {
                relativeTime = "" + context.getString(R.string.months_ago, months);
            } else {
                relativeTime = "" + context.getString(R.string.month_ago, months);
            }
        } else if (elapsed > 604800000) {
            long weeks = elapsed / 604800000;
            if (weeks > 1) {
                relativeTime = "" + context.getString( R.string.weeks_ago,  weeks);
            } else {
                relativeTime = "" + context.getString( R.string.week_ago,  weeks);
            }
        } else if (elapsed > 86400000) {
            relativeTime = "" + context.getString( R.string.day_ago,  elapsed / 86400000);
        } else if (elapsed > 3600000) {
            relativeTime = "" + context.getString( R.string.hour_ago,  elapsed / 3600000);
        } else if (elapsed > 60000) {
            relativeTime = "" + context.getString( R.string.min_ago,  elapsed / 60000);
        } else {
            relativeTime = context.getString( R.string.just_now);
        }
        return relativeTime.replace(context.getString(R.string.space_ago), "");
    }

    /**
     * Equal counts take the "all" form first, so 0 of 0 reads as all rather than not started. 0
     * completed out of more reads as not started. Anything else reads as partly.
     */
    public static String getTaskStatusStr( Context context, int totalCount, int completedCount) {
        if (totalCount == completedCount) {
            return context.getString(R.string.task_status_str, context.getString(R.string.all), String.valueOf(completedCount), String.valueOf(totalCount));
        } else if (completedCount == 0) {
            return context.getString(R.string.not_started, String.valueOf(completedCount), String.valueOf(totalCount));
        } else {
            return context.getString(R.string.task_status_str, context.getString(R.string.partly), String.valueOf(completedCount), String.valueOf(totalCount));
        }
    }

    /**
     * month is 0-based as in Calendar, so 0 is January. set keeps the current time fields;
     * withTimeAtStartOfDay then drops them in the default zone, giving that day's local midnight.
     */
    public static long getTimeStampFromSelectedDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        return new DateTime(calendar.getTime()).withTimeAtStartOfDay().getMillis();
    }

    /**
     * US symbols fix "." as the decimal separator and "," as the grouping separator whatever the
     * device locale, so a pattern such as 0.00 prints 1.50, never 1,50.
     */
    public static DecimalFormat getUSLocaleNumberFormatter( String pattern) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern(pattern);
        return decimalFormat;
    }

    /**
     * Returns 0 when the package cannot be found.
     */
    public static int getVersionCode( Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            WLogger.e(MelvodorUtility.class.getSimpleName(), e.getMessage());
            return 0;
        }
    }

    /**
     * Width of the default display in pixels, in its current orientation.
     */
    public static int getWidth( Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * The token comes from the view's window. For a view not attached to a window the token is
     * null and nothing is hidden.
     */
    public static void hideKeyboardFrom( Context context,  View view) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True on API 16 and later.
     */
    public static boolean isExoSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Checks the extension against the list for the given attachment type. An unknown type accepts
     * anything found in the image, audio, document or video lists.
     */
    public static boolean isFormatSupported( String extension, int attachmentType) {
        switch (attachmentType) {
            case MelvodorConstants.attachmentTypeImage:
                return MelvodorConstants.VERFIED_IMAGE_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeVideo:
                return MelvodorConstants.VERIFIED_VIDEO_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeDoc:
                return MelvodorConstants.VERIFIED_DOCUMENT_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeAudio:
                return MelvodorConstants.VERIFIED_AUDIO_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeBasicTalkImage:
                return MelvodorConstants.BASIC_TALK_IMAGE_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeBasicTalkDoc:
                return MelvodorConstants.BASIC_TALK_DOC_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeBasicTalkVideo:
                return MelvodorConstants.BASIC_TALK_VIDEO_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeAdTalkAudio:
                return MelvodorConstants.AD_TALK_AUDIO_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeAdTalkImage:
                return MelvodorConstants.AD_TALK_IMAGE_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeAdTalkDoc:
                return MelvodorConstants.AD_TALK_DOC_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeBasicTalkAudio:
                return MelvodorConstants.BASIC_TALK_AUDIO_FILE_EXTN.contains(extension);
            case MelvodorConstants.attachmentTypeAdTalkVideo:
                return MelvodorConstants.AD_TALK_VIDEO_FILE_EXTN.contains(extension);
            default:
                return MelvodorConstants.VERFIED_IMAGE_FILE_EXTN.contains(extension) || MelvodorConstants.VERIFIED_AUDIO_FILE_EXTN.contains(extension) || MelvodorConstants.VERIFIED_DOCUMENT_FILE_EXTN.contains(extension) || MelvodorConstants.VERIFIED_VIDEO_FILE_EXTN.contains(extension);
        }
    }

    public static boolean isLocationFromMockProvider( Context context,  Location location) {
        return false;
    }

    /**
     * Matches running services by fully qualified class name.
     */
    public static boolean isMyServiceRunning( Context context,  Class<?> serviceClass) {
        for ( ActivityManager.RunningServiceInfo serviceInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Casts the given context itself, not its application context, so callers must pass the
     * application object. Returns true when an organization is set with a non-zero id and the
     * stored user name decrypts to non-empty text. A decrypt failure is reported to Crashlytics
     * and counts as no session.
     */
    public static boolean isSessionExists( Context context) {
        String str;
        Organization organization = ((MelvodorApplication) context).getOrganization();
        if (organization == null) {
            return false;
        }
        long id = ((MelvodorApplication) context).getOrganization().id;
        try {
            str = AESencrp.decrypt(((MelvodorApplication) context).userSession.getUserName());
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            str = "";
        }
        return id != 0 && !TextUtils.isEmpty(str);
    }

    /**
     * Reads the global auto_time_zone setting. A missing setting counts as off.
     */
    public static boolean isTimeZoneAutomatic( Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "auto_time_zone", 0) == 1;
    }

    /**
     * Picasso's centerCrop needs the resize before it. The image fills width x height and the
     * overflow is cropped.
     */
    public static void loadFileImage( String filePath, int width, int height,  ImageView imageView) {
        RequestCreator requestCreator = Picasso.get().load(new File(filePath));
        requestCreator.resize(width, height);
        requestCreator.centerCrop();
        requestCreator.into(imageView);
    }

    /**
     * API 24 and later use FROM_HTML_MODE_COMPACT; older versions use the single-argument
     * fromHtml.
     */
    public static void loadHTMText( String html, TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    /**
     * Loads the drawable resource through Picasso without resizing.
     */
    public static void loadResImage( @DrawableRes int drawableRes,  ImageView imageView) {
        Picasso.get().load(drawableRes).into(imageView);
    }

    /**
     * Same resize and centre crop as loadFileImage, but for a remote URL.
     */
    public static void loadURLImage( String url, int width, int height,  ImageView imageView) {
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.resize(width, height);
        requestCreator.centerCrop();
        requestCreator.into(imageView);
    }

    /**
     * Despite the name, this adds background-colour spans, not bold. Quotes are stripped from
     * highlight. The whole phrase is matched first at word boundaries, case-insensitively under US
     * rules, then each space-separated word not in the stop list. Example: highlight "audit due"
     * on "Store audit due" marks the phrase, then "audit" and "due" again. A blank highlight
     * changes nothing.
     */
    public static SpannableStringBuilder makeSectionOfTextBold( String text,  String highlight, int color) {
        String query = highlight.replaceAll("\"", "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        if (query.length() > 0 && !query.trim().equals("")) {
            text.toLowerCase(Locale.US);
            Locale locale = Locale.US;
            String lowerQuery = query.toLowerCase(locale);
            String lowerText = text.toLowerCase(locale);
            Matcher matcher = Pattern.compile("(?<=\\b|^)" + Pattern.quote(lowerQuery) + "(?=\\b|$)").matcher(lowerText);
            while (matcher.find()) {
                int start = matcher.start();
                spannableStringBuilder.setSpan(new BackgroundColorSpan(color), start, lowerQuery.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Stop words and single digits are never highlighted on their own, but they still are
            // when part of the whole phrase matched above.
            ArrayList stopWords = new ArrayList(Arrays.asList(new String[] {"but", "be", "of", "such", "then", "for", "no", "will", "not", "are", "and", "their", "was", "if", "this", "on", "into", "a", "or", "there", "in", "that", "they", "i", "is", "it", "am", "an", "the", "as", "at", "these", "by", "to", "all", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"}));
            for (String word : query.split(" ")) {
                if (!stopWords.contains(word)) {
                    String searchText = text.toLowerCase(Locale.US);
                    String lowerWord = word.toLowerCase(Locale.US);
                    Matcher wordMatcher = Pattern.compile("(?<=\\b|^)" + Pattern.quote(lowerWord) + "(?=\\b|$)").matcher(searchText);
                    while (wordMatcher.find()) {
                        int wordStart = wordMatcher.start();
                        spannableStringBuilder.setSpan(new BackgroundColorSpan(color), wordStart, lowerWord.length() + wordStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Bolds and colours the first sentence. Text containing "<br />" is returned as parsed HTML
     * with no styling. The sentence ends at the earliest of ".", ";", "!" and "?", and that mark
     * is included in the span. With none found, the whole text is styled. Example: "Done; next."
     * ends at the ";" at index 4, so "Done;" is styled.
     */
    public static SpannableStringBuilder makeTextBold( Context context,  String text, int color) {
        if (!TextUtils.isEmpty(text) && text.contains("<br />")) {
            return new SpannableStringBuilder( Html.fromHtml(text));
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int sentenceEnd = 5000;
        if (5000 > text.indexOf(".")) {
            sentenceEnd = text.indexOf(".");
        }
        if (text.indexOf(";") >= 0 && (sentenceEnd < 0 || text.indexOf(";") < sentenceEnd)) {
            sentenceEnd = text.indexOf(";");
        }
        if (text.indexOf("!") >= 0 && (sentenceEnd < 0 || text.indexOf("!") < sentenceEnd)) {
            sentenceEnd = text.indexOf("!");
        }
        if (text.indexOf("?") >= 0 && (sentenceEnd < 0 || text.indexOf("?") < sentenceEnd)) {
            sentenceEnd = text.indexOf("?");
        }
        int boldEnd = sentenceEnd + 1;
        // sentenceEnd is -1 only when no mark was found, which makes boldEnd 0 and switches the
        // span to the whole text.
        if (boldEnd == 0) {
            boldEnd = text.length();
        }

        Typeface boldTypeface = Typeface.create(ResourcesCompat.getFont(context, R.font.lato_bold), Typeface.BOLD);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Highlights every case-insensitive occurrence of the phrase, then of each of its words, as
     * plain substrings with no word boundaries, so "cat" also marks part of "category". Text
     * containing "<br />" is returned as parsed HTML without highlights.
     */
    public static SpannableStringBuilder makeTextHighlight( String text,  String highlight, int color) {
        if (!TextUtils.isEmpty(text) && text.contains("<br />")) {
            return new SpannableStringBuilder(Html.fromHtml(text));
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            String query = highlight.replaceAll("\"", "");
            if (query.length() > 0 && !query.trim().equals("")) {
                String lowerText = text.toLowerCase(Locale.US);
                String lowerQuery = query.toLowerCase(Locale.US);
                int queryLength = lowerQuery.length();
                int firstIndex = lowerText.indexOf(lowerQuery);
                // The loop below searches from start + 1, so it can never find a match at index 0;
                // this check covers that case. Example: "abab" with "ab" marks index 0 here, then
                // the loop finds 2 and stops at -1.
                if (firstIndex == 0) {
                    spannableStringBuilder.setSpan(new BackgroundColorSpan(color), firstIndex, firstIndex + queryLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int start = 0;
                int textLength = lowerText.length();
                while (start < textLength && start != -1) {
                    start = lowerText.indexOf(lowerQuery, start + 1);
                    int end = start + queryLength;
                    if (start >= 0 && end >= 0) {
                        spannableStringBuilder.setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                for (String word : query.split(" ")) {
                    String searchText = text.toLowerCase(Locale.US);
                    String lowerWord = word.toLowerCase(Locale.US);
                    int wordStart = 0;
                    int firstWordIndex = searchText.indexOf(lowerWord);
                    if (firstWordIndex == 0) {
                        spannableStringBuilder.setSpan(new BackgroundColorSpan(color), firstWordIndex, lowerWord.length() + firstWordIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    int searchTextLength = searchText.length();
                    while (wordStart < searchTextLength && wordStart != -1) {
                        wordStart = searchText.indexOf(lowerWord, wordStart + 1);
                        int wordEnd = lowerWord.length() + wordStart;
                        if (wordStart >= 0 && wordEnd >= 0) {
                            spannableStringBuilder.setSpan(new BackgroundColorSpan(color), wordStart, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            return spannableStringBuilder;
        }
    }

    /**
     * Draws overlay over bitmap at the same x and y offset, computed from the width difference
     * only. A 100-wide base with a 60-wide overlay places it at (20, 20). The result has the
     * base's size and config.
     */
    public static Bitmap mergeToPin( Bitmap bitmap,  Bitmap overlay) {
        Bitmap merged = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(merged);
        float offset = (float) ((bitmap.getWidth() - overlay.getWidth()) / 2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
        canvas.drawBitmap(overlay, offset, offset, (Paint) null);
        return merged;
    }

    /**
     * Cancels every WorkManager job of the app, whatever its tag.
     */
    public static void removePendingWorkManagerTasks( Context context) {
        WorkManager.getInstance(context).cancelAllWork();
    }

    /**
     * Standard Java serialization into a byte array. The object graph must be Serializable, or
     * NotSerializableException is thrown.
     */
    public static byte[] serialize( Object obj) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        new ObjectOutputStream(byteArrayOutputStream).writeObject(obj);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Writes through a Base64 stream. close must come before toString so that the final Base64
     * group is flushed. The output is single-line ASCII without padding, which
     * deserializefromString reads back.
     */
    public static String serializetoString( Object obj) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(new Base64OutputStream(byteArrayOutputStream, Base64.NO_PADDING | Base64.NO_WRAP));
        objectOutputStream.writeObject(obj);
        objectOutputStream.close();
        return byteArrayOutputStream.toString("UTF-8");
    }

    /**
     * Sends the Freshchat user the decrypted user name as first name, plus user id, store user id
     * and organization name as properties. Any exception, such as a decrypt failure or a missing
     * organization, is only logged. Steps already done stay done, so the first name can be set
     * without the properties.
     */
    public static void setFreshChatUser( Context context) {
        Preference_UserSession userSession = ((MelvodorApplication) context.getApplicationContext()).userSession;
        WLogger.e(MelvodorUtility.class.getSimpleName(), "Restore SetFreshChat is TRiggered");
        try {
            FreshchatUser user = Freshchat.getInstance(context).getUser();
            user.setFirstName(AESencrp.decrypt(((MelvodorApplication) context.getApplicationContext()).userSession.getUserName()));
            Freshchat.getInstance(context).setUser(user);
            Map<String, String> userProperties = new HashMap<>();
            userProperties.put("UserId", String.valueOf(AESencrp.decrypt(userSession.getUserName())));
            userProperties.put("StoreUserId", String.valueOf(userSession.getStoreUserId()));
            userProperties.put("Organization", String.valueOf(((MelvodorApplication) context.getApplicationContext()).getOrganization().name));
            Freshchat.getInstance(context).setUserProperties(userProperties);
        } catch (Exception e) {
            WLogger.e(MelvodorUtility.class.getSimpleName(), "Exception on Setting up the user information in freshdesk : " + e.getMessage());
        }
    }

    /**
     * Loads the font from assets on every call, with no caching. A path that does not exist makes
     * createFromAsset throw.
     */
    public static void setTypefaceToTextView( Context context,  TextView textView,  String fontPath) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    /**
     * Shows a short toast on the application context. Any exception, such as a call from a thread
     * without a Looper, is swallowed so the calling check still returns normally.
     */
    private static void showErrorMessage( String message) {
        try {
            Toast.makeText(MelvodorApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception unused) {
        }
    }

    /**
     * Focus is requested first because the input method is shown for the focused view.
     * SHOW_IMPLICIT lets the system decline the request.
     */
    public static void showKeyboardFrom( EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) MelvodorApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * HMAC-SHA256 of the UTF-8 text with a fixed key, returned as 64 lowercase hex characters. Any
     * failure, including a null input, returns null.
     */
    public static String sign( String str) {
        try {
            Mac instance = Mac.getInstance("HmacSHA256");
            byte[] bytes = "secret".getBytes("UTF-8");
            byte[] bytes2 = str.getBytes("UTF-8");
            instance.init(new SecretKeySpec(bytes, "HMACSHA256"));
            byte[] doFinal = instance.doFinal(bytes2);
            return new String(Hex.encodeHex(doFinal));
        } catch (Exception unused) {
            return null;
        }
    }

    public static int decodeData(int i) {
        return Integer.parseInt(decodeData(Integer.toString(i)));
    }

    /**
     * Joins with "," and no spaces, using each element's toString: [1, 2, 3] gives "1,2,3". A null
     * list gives an empty string; a null element throws.
     */
    public static String toCsv( List<? > list) {
        return toString(list, ',');
    }

    private static String toString( List<? > list, char c) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                stringBuilder.append(list.get(i).toString());
                if (i != list.size() - 1) {
                    stringBuilder.append(c);
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Queues request type 146 with the current JSESSIONID on the shared request queue, passing no
     * listener, so this method gets no result back.
     */
    public static void updateLastActivityTime(Context context) {
        WLogger.d(context, "Updating last activity time");
        MelvodorRequest melvodorRequest = new MelvodorRequest();
        melvodorRequest.requestType = 146;
        melvodorRequest.jSessionId = ((MelvodorApplication) context.getApplicationContext()).userSession.getJSessionId();
        MelvodorRequestQueclient.getInstance().adRequest(context, melvodorRequest, null);
    }

    /**
     * Downsamples a photo and stores it as a quality-70 JPEG in the internal MelvodorTempPhotos
     * folder under the same file name, returning the stored path or null. The factor is the
     * smaller of width/300 and height/500 for landscape images, or width/500 and height/300
     * otherwise. The decoder rounds it down to a power of two. Example: 4000x3000 gives min(13, 6)
     * = 6, applied as 4, for 1000x750.
     */
    public String scaleImage(Context context, String filePath) {
        WLogger.i(this, "scale image called");
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int reqWidth = 500;
            int reqHeight = 300;
            if (width > height) {
                reqWidth = 300;
                reqHeight = 500;
            }
            // An image smaller than the target gives a factor of 0, which the decoder treats as 1.
            int sampleSize = Math.min(width / reqWidth, height / reqHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inPurgeable = true;
            return storeBitmap(BitmapFactory.decodeFile(filePath, options), context, new File(filePath).getName(), 70, true);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return null;
        }
    }

    /**
     * Same as scaleImage, with a fixed 500x800 target and JPEG quality 100. Example: 3000x4000
     * gives min(6, 5) = 5, applied as 4, for 750x1000.
     */
    public String scaleProfileImage( Context context,  String filePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int sampleSize = Math.min(width / 500, height / 800);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inPurgeable = true;
            return storeBitmap(BitmapFactory.decodeFile(filePath, options), context, new File(filePath).getName(), 100, true);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return null;
        }
    }

    /**
     * Opens Freshchat conversations filtered to a single tag, normalized by
     * constructFreshDeskTagValue, with filteredViewTitle as the title of the filtered view.
     */
    public void startFreshDeskChat(Context context, String str, final String filteredViewTitle, final String tag) {
        List<String> tags = new ArrayList<>();
        tags.add(constructFreshDeskTagValue(tag));
        Freshchat.showConversations(context, new ConversationOptions().filterByTags(tags, filteredViewTitle));
    }

    /**
     * Writes the bitmap as a JPEG to the internal MelvodorTempPhotos folder or the external
     * MelvodorTempCache folder and returns its absolute path. The external-storage check applies
     * even to the internal folder, so without writable external storage the method returns null.
     * An existing file of the same name is returned as it is, not rewritten. On any write failure
     * the partial file is deleted and null is returned.
     */
    public String storeBitmap(Bitmap bitmap, Context context, String fileName, int quality, boolean useInternalStorage) {
        if (checkSDCardState(context)) {
            File directory = useInternalStorage
                    ? new File(context.getApplicationContext().getFilesDir() + "/MelvodorTempPhotos")
                    : new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache");
            directory.mkdirs();
            if (directory.exists()) {
                File file = null;
                try {
                    file = new File(directory, fileName);
                    if (file.exists()) {
                        return file.getAbsolutePath();
                    }
                    file.createNewFile();
                    // try-with-resources closes the stream before the path is returned below.
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                    if (file != null) {
                        file.delete();
                    }
                    return null;
                }
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Saves the id under "DeviceID", where getDeviceId reads it, and returns it unchanged.
     */
    public String storeDeviceIdInPrefrences(Context context, String deviceId) {
        WLogger.e(this, "storeDeviceIn Prefrences Triggered : " + deviceId);
        ApplicationPreference.getInstance(context).setStringByKey("DeviceID", deviceId);
        return deviceId;
    }

    /**
     * Writes content to the app's external cache folder, replacing any earlier file; the default
     * name is "response.txt". Bytes use the platform default charset. If there is no external
     * cache folder, getExternalCacheDir returns null and the outer catch only logs it.
     */
    public void writeToFile(Context context, String name, String content) {
        try {
            String fileName = name == null ? "response.txt" : name;
            File file = new File(context.getExternalCacheDir().getAbsolutePath() + "/" + fileName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(content.getBytes());
            } catch (IOException e) {
                WLogger.e(this, e.getMessage());
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e2) {
                        WLogger.e(this, e2.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * True only for ARM, which includes aarch64 as classified by getDeviceArchitecture.
     */
    public boolean isVideoCompressionSupported() {
        return getDeviceArchitecture() == MelvodorConstants.ARCH_ARM;
    }

    /**
     * Substring test against the audio list, as described at the list fields. isImageFile and
     * isVideo below work the same way.
     */
    public boolean isAudio( String extension) {
        return this.audioFileExtensions.contains(extension);
    }

    public boolean isImageFile( String extension) {
        return this.imageFileExtensins.contains(extension);
    }

    /**
     * True when extension is part of the text ".pdf", so both "pdf" and ".pdf" pass.
     */
    public boolean isPdfFile(String extension) {
        return ".pdf".contains(extension);
    }

    public boolean isVideo(String extension) {
        return this.videoFileExtensions.contains(extension);
    }

    /**
     * Takes the text after the last dot, or the whole path when there is none. The list is
     * lowercase, so "MP4" fails.
     */
    public boolean isVideoFile(String filePath) {
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
        return this.videoFileExtensions.contains(extension);
    }

    /**
     * Returns true only when external storage is mounted read-write and WRITE_EXTERNAL_STORAGE is
     * granted. A read-only mount, and every other state, returns false.
     */
    public boolean checkSDCardState(Context context) {
        String externalStorageState = Environment.getExternalStorageState();
        if ("mounted".equals(externalStorageState)) {
            boolean writable = checkWriteExternalPermission(context);
            if (writable) {
                WLogger.i(this, "SD card exist and writable");
            } else {
                WLogger.i(this, "SD card exist and not permission");
            }
            return writable;
        }
        if ("mounted_ro".equals(externalStorageState)) {
            WLogger.i(this, "SD card exist but not writable");
            return false;
        }
        WLogger.i(this, "SD card not exist");
        return false;
    }

    /**
     * Passes exitApp as true, so the process ends after clearing.
     */
    public void clearDataBaseRestartApp( boolean restartApp,  Context context) {
        clearDataBaseRestartApp(true, restartApp, context);
    }

    /**
     * "Store Audit" becomes "store_audit". Lowercasing uses the default locale.
     */
    public String constructFreshDeskTagValue( String tag) {
        return tag.toLowerCase().replace(" ", "_");
    }

    /**
     * Depth-first: children are deleted first so that each directory is empty when its own delete
     * runs. Failures are ignored.
     */
    public void deleteRecursive( File file) {
        if (file.isDirectory() && file.listFiles() != null) {
            for ( File child : file.listFiles()) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * Like deleteRecursive, except that top-level entries whose names contain "androidx.work" are
     * kept, leaving WorkManager's database in place. When such an entry remains, the final delete
     * of the folder itself fails.
     */
    public void deleteRecursiveWithRoomCheck( File file) {
        if (file.isDirectory() && file.listFiles() != null) {
            for ( File child : file.listFiles()) {
                if (child != null && !child.getName().contains("androidx.work")) {
                    deleteRecursive(child);
                } else {
                    WLogger.e(this, "Skipped Deleting the Work Db : " + child.getName());
                }
            }
        }
        file.delete();
    }

    /**
     * Builds the certificate URL from the protocol, the given cloud host and a fixed path, and
     * saves the download under the name <cloudUrl>.bks.
     */
    public void downloadCertificate( String cloudUrl,  FileDownloadListener fileDownloadListener,  Context context) {
        String certificateUrl = MelvodorRequestGenerator.getHttpProtocol() + cloudUrl + "/public_content/publicDownloads/mobileCertificate.bks";
        WLogger.i(this, "Downloading " + certificateUrl + " for " + cloudUrl);
        new CertificateDownloader(context, certificateUrl, cloudUrl + ".bks", fileDownloadListener, true).execute(new Void[0]);
    }

    /**
     * Starts a MelvodorFileDownloader task for filePath, passing fileName, the listener and the
     * isPrivateData flag.
     */
    public void downloadFile( Context context,  String filePath,  String fileName,  FileDownloadListener fileDownloadListener, Boolean isPrivateData) {
        new MelvodorFileDownloader(context, filePath, fileName, fileDownloadListener, isPrivateData).execute(new Void[0]);
    }

    /**
     * Delegates with exitApp set to true.
     */
    public void forceLogout( boolean restartApp,  Context context,  MelvodorServiceCommunicationListener melvodorServiceCommunicationListener) {
        forceLogout(true, restartApp, context, melvodorServiceCommunicationListener);
    }

    /**
     * Calls the logout API on an I/O thread and handles the answer on the main thread. Non-SSO
     * users get their session cleared, then clearDataBaseRestartApp, which ends the process. SSO
     * users also go through the identity provider's web logout. Clearing runs when that completes
     * or after 5 seconds, whichever comes first. A failed API call is only logged, and nothing is
     * cleared.
     */
    public void forceLogoutApi( Context context,  MelvodorWebService melvodorWebService) {
        WLogger.i(this, "Logout Event started ");
        FirebaseAnalyticsHelper.sendFirebaseEvent(context,  null, "org_logout_started");
        new io.reactivex.disposables.CompositeDisposable().add(melvodorWebService.logoutApi().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe( logoutResponse -> {
            WLogger.i( this, "Logout Response from server is : " + logoutResponse);
            if (!((MelvodorApplication) context.getApplicationContext()).isSSOLogin()) {
                ((MelvodorApplication) context.getApplicationContext()).clearUserSession();
                MelvodorUtility.getInstance().clearDataBaseRestartApp( true, context);
                WLogger.i(this, "Logout Non SSO Flow - cleared session & preferences ");
                FirebaseAnalyticsHelper.sendFirebaseEvent(context,  null, "org_logout_cleared_session");
                return;
            }
            // new Handler() binds to the current thread's Looper. Because of observeOn, that is
            // the main thread here.
            Handler handler = new Handler();
            // Fallback when the web view logout does not complete in time
            Runnable logoutTimeout = new Runnable() {
                public void run() {
                    WLogger.e( this, " WebView Logout taking too long time.. ");
                    FirebaseAnalyticsHelper.sendFirebaseEvent(context,  null, "org_change_logout_slow");
                    MelvodorUtility.getInstance().clearDataBaseRestartApp( true, context);
                }
            };
            // Both the timer and the completion path end the process through
            // clearDataBaseRestartApp. Completion also removes the pending timer first.
            handler.postDelayed(logoutTimeout, 5000);
            new WebViewLogoutHelper("https://signin.company.example/idp/profile/Logout", context).addOnLogOutCompleteListener(new WebViewLogoutHelper.OnLogOutComplete() {
                @Override
                public void onLogOutComplete(String response, HashMap<String, String> result) {
                    WLogger.i( this, "Webview Logout is Completed : " + response);
                    handler.removeCallbacks(logoutTimeout);
                    MelvodorUtility.getInstance().clearDataBaseRestartApp( true, context);
                }
            }).logout();
        }, e -> {
            FirebaseAnalyticsHelper.sendFirebaseEvent(context,  null, "org_change_logout_failed");
            WLogger.e( this, "Logout Response Failed : " + e.getMessage());
        }));
    }

    /**
     * Current milliseconds plus a random value below 10^15, so ids are large positive longs well
     * within the long range. synchronized locks on this instance.
     */
    public synchronized long generateRequestId() {
        long requestId = System.currentTimeMillis() + ((long) (Math.random() * 1.0E15d));
        WLogger.i(this, "RequestId : " + requestId);
        return requestId;
    }

    /**
     * Tries the image, video, audio and document lists in that order, so an extension found in two
     * lists takes the earlier one. Returns -1 when none match.
     */
    public int getAttachmentType( String filePath) {
        String extension = getExtensionAfterLastSlashAndFirstDot(filePath);
        if (MelvodorConstants.VERFIED_IMAGE_FILE_EXTN.contains(extension)) {
            return MelvodorConstants.attachmentTypeImage;
        }
        if (MelvodorConstants.VERIFIED_VIDEO_FILE_EXTN.contains(extension)) {
            return MelvodorConstants.attachmentTypeVideo;
        }
        if (MelvodorConstants.VERIFIED_AUDIO_FILE_EXTN.contains(extension)) {
            return MelvodorConstants.attachmentTypeAudio;
        }
        if (MelvodorConstants.VERIFIED_DOCUMENT_FILE_EXTN.contains(extension)) {
            return MelvodorConstants.attachmentTypeDoc;
        }
        return -1;
    }

    /**
     * Picks the cloud host. For an SSO login with a subdomain, the stored organization's orgUrl is
     * used and the subdomain text itself is ignored. Without SSO, a subdomain goes to
     * MelvodorBuildConfig.getFlavorCloudUrl. With no subdomain, or an empty result, a default host
     * is chosen by cloud id: one host for id 1 and another for all other ids.
     */
    public String getCloudUrl(int cloudId,  String subdomain,  Context context) {
        String flavorCloudUrl = (TextUtils.isEmpty(subdomain) || !((MelvodorApplication) context.getApplicationContext()).isSSOLogin()) ? !TextUtils.isEmpty(subdomain) ? MelvodorBuildConfig.getFlavorCloudUrl(cloudId, subdomain, context) : null : ((MelvodorApplication) context.getApplicationContext()).getOrganization().orgUrl;
        return TextUtils.isEmpty(flavorCloudUrl) ? ((MelvodorApplication) context.getApplicationContext()).userSession.getMelvodorCloudId() == 1 ? "login-uk.company.example" : "login.company.example" : flavorCloudUrl;
    }

    public String getCloudUrlWithoutSSOInfo(int cloudId,  String subdomain,  Context context) {
        return MelvodorBuildConfig.getFlavorCloudUrlWithoutSSOInfo(cloudId, subdomain, context);
    }

    public long getCurrentTime() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Reads the value saved by storeDeviceIdInPrefrences under "DeviceID".
     */
    public String getDeviceId(Context context) {
        return ApplicationPreference.getInstance(context).getStringByKey("DeviceID");
    }

    /**
     * Returns {width, height} in pixels. Display.getSize is used from API 13; if it throws, the
     * older getWidth and getHeight are used instead.
     */
    @SuppressLint({"NewApi"})
    public int[] getDisplaySize( Context context) {
        Point point = new Point();
        int width;
        int height;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                windowManager.getDefaultDisplay().getSize(point);
                width = point.x;
                height = point.y;
            } else {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                width = defaultDisplay.getWidth();
                height = defaultDisplay.getHeight();
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            Display defaultDisplay = windowManager.getDefaultDisplay();
            width = defaultDisplay.getWidth();
            height = defaultDisplay.getHeight();
        }
        return new int[]{width, height};

    }

    /**
     * Uses the application context's display metrics, not the context argument, and truncates the
     * result. Any failure returns 300.
     */
    public int getDpToPixel(Context context, double dp) {
        int pixels;
        try {
            pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, MelvodorApplication.getAppContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            pixels = 300;
        }
        return pixels;
    }

    /**
     * Codes 1 and 2 get the user-id message; every other code gets the generic try-later message.
     */
    public String getErrorForCode(int errorCode,  Context context) {
        return (errorCode == 1 || errorCode == 2) ? context.getString(R.string.pass_user_id_error) : context.getString(R.string.error_please_try_later);
    }

    /**
     * Serializes a full evaluation submission and returns null for an empty question list.
     * Location is added only when latitude, longitude and accuracy are all non-zero; approver and
     * due date only when set. Answers include attachment ids. The replaceAll undoes org.json's
     * escaping of "/", turning "a\/b" into "a/b".
     */
    public String getEvaluationQuestionResponseJson( MelvodorEvaluationSaveRequest melvodorEvaluationSaveRequest,  ArrayList<MelvodorMobileQuestion> questions) {
        String json = null;
        if (questions.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("clientSubmissionTime", melvodorEvaluationSaveRequest.getClientSubmissionTime());
                jsonObject.put("clientStartTime", melvodorEvaluationSaveRequest.getClientStartTime());
                if (!(melvodorEvaluationSaveRequest.getLatitude() == 0.0d || melvodorEvaluationSaveRequest.getLongitude() == 0.0d || melvodorEvaluationSaveRequest.getAccuracy() == 0.0f)) {
                    jsonObject.put("latitude", melvodorEvaluationSaveRequest.getLatitude());
                    jsonObject.put("longitude", melvodorEvaluationSaveRequest.getLongitude());
                    jsonObject.put("accuracy", (double) melvodorEvaluationSaveRequest.getAccuracy());
                }
                jsonObject.put("evaluationId", melvodorEvaluationSaveRequest.evaluationId);
                jsonObject.put("evaluationGroupId", melvodorEvaluationSaveRequest.evaluationGroupId);
                jsonObject.put("evaluationDateString", melvodorEvaluationSaveRequest.evaluationDateString);
                jsonObject.put("coverageType", melvodorEvaluationSaveRequest.coverageType);
                jsonObject.put("coverageId", melvodorEvaluationSaveRequest.coverageId);
                if (melvodorEvaluationSaveRequest.assignee != null) {
                    jsonObject.put("approverStoreUserId", melvodorEvaluationSaveRequest.assignee.storeUserId);
                }
                if (melvodorEvaluationSaveRequest.dueDate != null) {
                    jsonObject.put("dueDateString", melvodorEvaluationSaveRequest.dueDate);
                }
                jsonObject.put("isApprovalEmailSelected", melvodorEvaluationSaveRequest.actionNotificationValue);
                jsonObject.put("questionAnswers", getAnswersArray(true, questions, false));
                json = jsonObject.toString().replaceAll("\\\\/", "/");
            } catch (JSONException e) {
                WLogger.e(this, e.getMessage());
            }
        }
        WLogger.i(this, "Json question response  " + json);
        return json;
    }

    /**
     * Parses url as a URI and returns its path's extension. A malformed URI, such as one
     * containing a space, returns an empty string.
     */
    public String getFileExtension( String url) {
        String extension = "";
        try {
            extension = getExtensionAfterLastSlashAndFirstDot(new URI(url).getPath());
        } catch (URISyntaxException e) {
            WLogger.e(this, e.getMessage());
        }
        return extension;
    }

    /**
     * Returns the part of the path between the last "/" and the last ".", so
     * "/docs/report.final.pdf" gives "report.final". With no dot in the last segment, substring
     * throws and an empty string is returned.
     */
    public String getFileName( String url) {
        String emptyName = "";
        try {
            String path = new URI(url).getPath();
            return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        } catch (URISyntaxException e) {
            WLogger.e(this, e.getMessage());
            return emptyName;
        } catch (StringIndexOutOfBoundsException e2) {
            WLogger.e(this, e2.getMessage());
            return emptyName;
        }
    }

    /**
     * Creates an empty file under MelvodorTempCache, internal or external, and returns its path.
     * Folders in fileName become subfolders, so "a/b.jpg" creates the folder a and the file b.jpg.
     * If the folders cannot be made, or the file cannot be created, the folder path is returned
     * instead. A failed storage check returns null.
     */
    public String getFilePath( String fileName,  Context context, boolean useInternalStorage) {
        String absolutePath;
        if (checkSDCardState(context)) {
            File file;
            if (useInternalStorage) {
                if (fileName.contains("/")) {
                    file = new File(context.getApplicationContext().getFilesDir() + "/MelvodorTempCache/" + fileName.substring(0, fileName.lastIndexOf("/")));
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                } else {
                    file = new File(context.getApplicationContext().getFilesDir() + "/MelvodorTempCache");
                }
            } else if (fileName.contains("/")) {
                WLogger.i(this, "file name is " + fileName + " file path with dir " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache/" + fileName.substring(0, fileName.lastIndexOf("/")));
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache/" + fileName.substring(0, fileName.lastIndexOf("/")));
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache");
            }
            if (file.isDirectory()) {
                file.getAbsolutePath();
            }
            absolutePath = file.getAbsolutePath();
            file.mkdirs();
            if (file.exists()) {
                WLogger.i(this, " file path " + file.getAbsolutePath() + "/" + fileName);
                File newFile = new File(file.getAbsolutePath() + "/" + fileName);
                try {
                    newFile.createNewFile();
                    absolutePath = newFile.getAbsolutePath();
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                }
            }
        } else {
            absolutePath = null;
        }
        return absolutePath;
    }

    /**
     * File size in bytes under MelvodorTempCache. Returns 0 when the file is missing or the
     * storage check fails.
     */
    public long getFileSize( String fileName,  Context context, boolean useInternalStorage) {
        File file;
        if (checkSDCardState(context)) {
            if (useInternalStorage) {
                file = new File(context.getApplicationContext().getFilesDir() + "/MelvodorTempCache/" + fileName);
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache/" + fileName);
            }
            if (file.exists()) {
                return file.length();
            }
        }
        return 0;
    }

    /**
     * Same lookup as getFileSize, returning the last-modified time in milliseconds, or 0 when the
     * file is absent.
     */
    public long getFileUpdateTime( String fileName,  Context context, boolean useInternalStorage) {
        File file;
        if (checkSDCardState(context)) {
            if (useInternalStorage) {
                file = new File(context.getApplicationContext().getFilesDir() + "/MelvodorTempCache/" + fileName);
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache/" + fileName);
            }
            if (file.exists()) {
                return file.lastModified();
            }
        }
        return 0;
    }

    /**
     * Formats timeMillis with pattern. Each call also sets the process-wide default Locale to
     * English, which affects all later default-locale formatting in the app.
     */
    public String getFormatedDate( long timeMillis,  String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Calendar calendar = Calendar.getInstance(locale);
        calendar.setTimeInMillis(timeMillis);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Returns the current moment in timeZoneId, printed and parsed back through pattern so only
     * the fields that pattern prints remain.
     */
    public DateTime getFormatedDateTime( String str,  String pattern,  String timeZoneId) {
        return I18nUtil.getDateTimeFormatter(pattern, timeZoneId).parseDateTime(DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.forID(timeZoneId)).print(new DateTime(DateTimeZone.getDefault())));
    }

    /**
     * Computes 50 dp in pixels once and keeps it in the static cache for every later call.
     */
    public int getImageDimension( Context context) {
        if (imageDimension == 0) {
            imageDimension = getDpToPixel(context, 50);
        }
        return imageDimension;
    }

    /**
     * Converts radiusDp to pixels and stores the result in the shared imageRoundRadius field
     * before returning it.
     */
    public int getImageRadius(int radiusDp, Context context) {
        imageRoundRadius = getDpToPixel(context, radiusDp);
        return imageRoundRadius;
    }

    /**
     * One dp in pixels, rounded: density 2.625 gives 3.125, truncated to 3. getRadius uses the
     * same formula.
     */
    public int getMargin( Context context) {
        return (int) (MelvodorApplication.getAppContext().getResources().getDisplayMetrics().density * 1.0f + 0.5f);
    }

    /**
     * Serializes chapter answers without attachments. moduleId and chapterId come from the first
     * question, and questionCount is the list size, not the number of answers sent. An empty list
     * returns null.
     */
    public String getQuestionResponseJson( ArrayList<MelvodorMobileQuestion> questions) {
        String json = null;
        if (questions.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("moduleId", questions.get(0).moduleId);
                jsonObject.put("chapterId", questions.get(0).chapterId);
                jsonObject.put("questionCount", questions.size());
                jsonObject.put("questionAnswers", getAnswersArray(false, questions, false));
                json = jsonObject.toString().replaceAll("\\\\/", "/");
            } catch (JSONException e) {
                WLogger.e(this, e.getMessage());
            }
        }
        WLogger.i(this, "Json question response  " + json);
        return json;
    }

    public int getRadius( Context context) {
        return (int) (MelvodorApplication.getAppContext().getResources().getDisplayMetrics().density * 1.0f + 0.5f);
    }

    /**
     * Note the argument order: height comes before width. Each axis is scaled separately, so the
     * aspect ratio can change; 400x200 resized to width 100 and height 100 scales by 0.25 and 0.5.
     */
    public Bitmap getResizedBitmap( String filePath, int newHeight, int newWidth) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * Returns absolute http and https URLs unchanged, ignoring appendSessionId. A relative URL
     * gets the base URL prepended. With a subdomain, only the base's part from its first "." is
     * kept, so protocol + "org.domain" becomes protocol + subdomain + ".domain". The session id is
     * appended as "&z=" without its "JSESSIONID=" prefix, so url is expected to already have a
     * query string.
     */
    public String getResolvedUrl( String url,  Context context, String subdomain, boolean appendSessionId) {
        if (url == null) {
            return null;
        }
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            if (subdomain == null) {
                url = getMelvodorUrl(context) + url;
            } else {
                url = MelvodorRequestGenerator.getHttpProtocol() + subdomain + getMelvodorUrl(context).substring(getMelvodorUrl(context).indexOf(".")) + url;
            }
            if (appendSessionId) {
                String jSessionId = ((MelvodorApplication) context.getApplicationContext()).getUserSession().getJSessionId();
                if (jSessionId != null) {
                    jSessionId = jSessionId.replace("JSESSIONID=", "");
                }
                url = url + "&z=" + jSessionId;
            }
        }
        return url;
    }

    /**
     * Same as getResolvedUrl, but with an explicit base URL and session id.
     */
    public String getResolvedUrlWithJsessionId( String url, boolean appendSessionId,  String jSessionId,  String baseUrl) {
        if (url == null) {
            return null;
        }
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = baseUrl + url;
            if (appendSessionId) {
                if (jSessionId != null) {
                    jSessionId = jSessionId.replace("JSESSIONID=", "");
                }
                url = url + "&z=" + jSessionId;
            }
        }
        return url;
    }

    /**
     * postRotate changes the caller's matrix. Any scale or rotation already in it is applied too,
     * and the added rotation stays in it afterwards.
     */
    public Bitmap getRotatedImage( Matrix matrix,  Bitmap bitmap, int degrees) {
        matrix.postRotate((float) degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Clips a bitmap to rounded corners. Width is capped at 200 and height follows the aspect
     * ratio, so 400x300 becomes 200x150. The source is copied from its top-left corner at the
     * output size, not scaled. The rounded rectangle is drawn first, then SRC_IN keeps source
     * pixels only where it is opaque.
     */
    public Bitmap getRoundedCornerBitmap( Bitmap bitmap, int cornerRadius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float aspectRatio = ((float) width) / ((float) height);
        if (width > 200) {
            height = (int) (200.0f / aspectRatio);
            width = 200;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        float radius = (float) cornerRadius;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Crops to a circle. The bitmap is scaled to size x size and drawn with a 4 px margin on every
     * side, so size 100 gives a 108x108 result with a radius-50 circle centred at (54, 54). SRC_IN
     * keeps pixels only inside the circle.
     */
    public Bitmap getRoundedImage( Bitmap bitmap, int size) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        int width = scaledBitmap.getWidth();
        int height = scaledBitmap.getHeight();
        int halfHeight = height / 2;
        int halfWidth = width / 2;
        int radius = Math.min(halfHeight, halfWidth);
        Bitmap output = Bitmap.createBitmap(width + 8, height + 8, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) (halfWidth + 4), (float) (halfHeight + 4), (float) radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledBitmap, 4.0f, 4.0f, paint);
        return output;
    }

    /**
     * Same as getRoundedImage, then a 3 px white ring along the circle edge. The transfer mode is
     * cleared first so the ring draws over the image.
     */
    public Bitmap getRoundedImageWithBorder( Bitmap bitmap, int size) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        int width = scaledBitmap.getWidth();
        int height = scaledBitmap.getHeight();
        int halfHeight = height / 2;
        int halfWidth = width / 2;
        int min = Math.min(halfHeight, halfWidth);
        Bitmap output = Bitmap.createBitmap(width + 8, height + 8, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        float centerX = (float) (halfWidth + 4);
        float centerY = (float) (halfHeight + 4);
        float radius = (float) min;
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledBitmap, 4.0f, 4.0f, paint);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3.0f);
        canvas.drawCircle(centerX, centerY, radius, paint);
        return output;
    }

    /**
     * Today's local midnight in milliseconds.
     */
    public long getStartTime() {
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, 0);
        gregorianCalendar.set(Calendar.MINUTE, 0);
        gregorianCalendar.set(Calendar.SECOND, 0);
        gregorianCalendar.set(Calendar.MILLISECOND, 0);
        return gregorianCalendar.getTimeInMillis();
    }

    /**
     * Picks a file-type icon by extension. The lists are tried in order, so an extension found in
     * two lists takes the earlier one. Unknown extensions get the generic icon.
     */
    public int getTalkAttchmentTypeImage( String url) {
        String fileExtension = getFileExtension(url);
        if (MelvodorConstants.AD_TALK_IMAGE_FILE_EXTN.contains(fileExtension)) {
            return R.drawable.image;
        }
        if (MelvodorConstants.BASIC_TALK_DOC_FILE_EXTN.contains(fileExtension)) {
            return R.drawable.pdf;
        }
        if (MelvodorConstants.pptFileFormat.contains(fileExtension)) {
            return R.drawable.ppt;
        }
        if (MelvodorConstants.xlFileFormat.contains(fileExtension)) {
            return R.drawable.xl;
        }
        if (MelvodorConstants.zipFileFormat.contains(fileExtension)) {
            return R.drawable.zip;
        }
        if (MelvodorConstants.docFileFormat.contains(fileExtension)) {
            return R.drawable.doc;
        }
        if (MelvodorConstants.AD_TALK_VIDEO_FILE_EXTN.contains(fileExtension)) {
            return R.drawable.video;
        }
        return MelvodorConstants.AD_TALK_AUDIO_FILE_EXTN.contains(fileExtension) ? R.drawable.audio : R.drawable.other;
    }

    /**
     * Uses the organization name as the subdomain passed to getCloudUrl.
     */
    public String getMelvodorBaseUrl( Context context) {
        return getCloudUrl(((MelvodorApplication) context.getApplicationContext()).userSession.getMelvodorCloudId(), ((MelvodorApplication) context.getApplicationContext()).getOrganization().name, context);
    }

    /**
     * Base for the identity endpoints. It ends with "/", so getMelvodorOtpUrl and
     * getcheckNewFlowUrl append paths without a leading slash.
     */
    public String getMelvodorIdmUrl() {
        return MelvodorRequestGenerator.getHttpProtocol() + "accounts.company.example/";
    }

    public String getMelvodorOtpUrl() {
        return getMelvodorIdmUrl() + "idm/public/loginOtp";
    }

    public String getcheckNewFlowUrl() {
        return getMelvodorIdmUrl() + "idm/public/loginEvent";
    }

    /**
     * Reads Set-Cookie header values into a map of cookie name to cookie value.
     */
    public Map<String, String> getCookies(List<String> setCookieHeaders) {
        Map<String, String> cookies = new HashMap<>();
        if (setCookieHeaders != null) {
            for (String header : setCookieHeaders) {
                // Only the part before the first ";" is read and attributes are dropped, so "a=1;
                // Path=/" stores a -> 1. Headers with no name before "=" are skipped. A later
                // header with the same name replaces an earlier one.
                String nameValue = header.split(";", 2)[0];
                int equals = nameValue.indexOf('=');
                if (equals > 0) {
                    cookies.put(nameValue.substring(0, equals).trim(), nameValue.substring(equals + 1).trim());
                }
            }
        }
        return cookies;
    }

    /**
     * Gets the API service from MelvodorApiManager for the application context on each call.
     */
    public MelvodorWebService getMelvodorWebService() {
        return MelvodorApiManager.getMelvodorWebService(MelvodorApplication.getAppContext());
    }

    /**
     * Clears the stored user data and databases and opens the login screen again.
     */
    public void clearUserInfoRestartApp(boolean z, boolean z2, Context context) {
        // z is passed as exitApp and z2 as restartApp, so the login screen opens only when z2 is
        // true.
        clearDataBaseRestartApp(z, z2, context);
    }

    /**
     * Opens the logout screen, which logs out on the server and then clears the session.
     */
    public void redirectToLogout(Context context) {
        Intent intent = new Intent(context, MelvodorLogoutActivity.class);
        intent.putExtra("force_logout_api", true);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK removes the
        // activities already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Queries BIOMETRIC_WEAK authenticators on every call. Returns true only when they can be used
     * right now.
     */
    public static boolean isBiometricPromptAvailable(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * True only for the none-enrolled status, so missing hardware returns false here.
     */
    public static boolean isBiometricNotEnrolled(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    /**
     * Treats both missing hardware and currently unavailable hardware as unavailable.
     */
    public static boolean isBiometricHardwareNotAvailable(Context context) {
        int status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        return status == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE || status == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    }

    /**
     * Builds protocol + cloud host. A missing organization passes a null subdomain, and a missing
     * session passes cloud id 0, so getCloudUrl falls back to a default host.
     */
    public String getMelvodorUrl( Context context) {
        String orgName;
        Preference_UserSession userSession = ((MelvodorApplication) context.getApplicationContext()).getUserSession();
        Organization organization = ((MelvodorApplication) context.getApplicationContext()).getOrganization();
        if (organization == null) {
            orgName = null;
        } else {
            orgName = organization.name;
        }
        WLogger.e(this, "getMelvodorUrl Organization Name is  : " + orgName);
        String cloudUrl = getCloudUrl(userSession == null ? 0 : ((MelvodorApplication) context.getApplicationContext()).getUserSession().getMelvodorCloudId(), orgName, context);
        String melvodorUrl = MelvodorRequestGenerator.getHttpProtocol() + cloudUrl;
        WLogger.i(this, "cloud Url is " + melvodorUrl);
        return melvodorUrl;
    }

    /**
     * Questions with a recorded answer are skipped. A required question that is not imported, not
     * answered and not NA returns false at once. A required rating question that is not NA or
     * imported needs every sub-answer to be non-empty; a gap sets the result to false, but the
     * outer loop keeps going.
     */
    public boolean isAnsweredAllMandatoryQuestion( ArrayList<MelvodorMobileQuestion> questions) {
        boolean allAnswered = true;
        for (int i = 0; i < questions.size(); i++) {
            MelvodorMobileQuestion melvodorMobileQuestion = questions.get(i);
            if (melvodorMobileQuestion.recordedUserAnswer == null && melvodorMobileQuestion.recordedUserRatingAnswer == null) {
                if (melvodorMobileQuestion.isRequired && !melvodorMobileQuestion.isImported && !melvodorMobileQuestion.isAnswered && !melvodorMobileQuestion.markedNa) {
                    return false;
                }
                if (melvodorMobileQuestion.isRequired && melvodorMobileQuestion.ratingQuestions != null && !melvodorMobileQuestion.markedNa && !melvodorMobileQuestion.isImported) {
                    for (int i2 = 0; i2 < melvodorMobileQuestion.ratingQuestions.size(); i2++) {
                        if (melvodorMobileQuestion.ratingQuestions.get(i2).answerValue == null || melvodorMobileQuestion.ratingQuestions.get(i2).answerValue.equals("")) {
                            allAnswered = false;
                            break;
                        }
                    }
                }
            }
        }
        return allAnswered;
    }

    /**
     * Returns true when the chapter appears in any of three offline queues: mark-complete entries
     * (deserialized chapters), submitted chapters, or submitted surveys. For surveys, any queued
     * survey for the module counts, whatever the chapter. A broken entry is logged and skipped.
     */
    public boolean isChapterCompletedOffline( Context context, long moduleId, long chapterId) {
        ArrayList<OfflineCache> markedCompleteCaches = MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.CHAPTER_MARKCOMPLETE.ordinal());
        if (markedCompleteCaches != null && markedCompleteCaches.size() > 0) {
            Iterator<OfflineCache> it = markedCompleteCaches.iterator();
            while (it.hasNext()) {
                try {
                    ModuleChapter moduleChapter = (ModuleChapter) deserialize(it.next().offlineSerialModel);
                    if (moduleChapter.moduleId == moduleId && moduleChapter.chapterId == chapterId) {
                        return true;
                    }
                } catch (ClassNotFoundException | IOException | ClassCastException e) {
                    WLogger.e(this, e.getMessage());
                }
            }
        }
        ArrayList<OfflineCache> submittedChapterCaches = MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.CHAPTER_SUBMITTED.ordinal());
        if (submittedChapterCaches != null && submittedChapterCaches.size() > 0) {
            Iterator<OfflineCache> it2 = submittedChapterCaches.iterator();
            while (it2.hasNext()) {
                try {
                    MelvodorModuleQuestionRequest melvodorModuleQuestionRequest = (MelvodorModuleQuestionRequest) MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext()).getOfflineRequestWithId(it2.next().requestId);
                    if (melvodorModuleQuestionRequest.moduleId == moduleId && melvodorModuleQuestionRequest.chapterId == chapterId) {
                        return true;
                    }
                } catch (Exception e2) {
                    WLogger.e(this, e2.getMessage());
                }
            }
        }
        ArrayList<OfflineCache> submittedSurveyCaches = MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.SURVEY_SUBMITTED.ordinal());
        if (submittedSurveyCaches != null && submittedSurveyCaches.size() > 0) {
            Iterator<OfflineCache> it3 = submittedSurveyCaches.iterator();
            while (it3.hasNext()) {
                try {
                    if (((MelvodorModuleQuestionRequest) MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext()).getOfflineRequestWithId(it3.next().requestId)).moduleId == moduleId) {
                        return true;
                    }
                } catch (Exception e3) {
                    WLogger.e(this, e3.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Uses the platform's EMAIL_ADDRESS pattern. A null input throws.
     */
    public boolean isEmailValid( CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Path of the file under MelvodorTempCache, or null when the file is absent or the storage
     * check fails.
     */
    public String isFileExist( String fileName,  Context context, boolean useInternalStorage) {
        File file;
        if (checkSDCardState(context)) {
            if (useInternalStorage) {
                file = new File(context.getApplicationContext().getFilesDir() + "/MelvodorTempCache/" + fileName);
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache/" + fileName);
            }
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * For paths containing "http", the text from the last "?" is dropped first. The text after the
     * last dot is then checked against the image list, so "photo.PNG" passes and "photo.Png" does
     * not.
     */
    public boolean isImageFilePath( String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.contains("http") && path.lastIndexOf("?") != -1) {
            path = path.substring(0, path.lastIndexOf("?"));
        }
        return isImageFile(path.substring( path.lastIndexOf(".") + 1));
    }

    /**
     * Checks that questions needing evidence have some. A required question, or an answered
     * optional one, with mandatory evidence and none attached fails, unless it is NA or is a
     * checklist-answer question with its fourth option selected. On failure, a toast names the
     * question's 1-based position, taken from the loop index where the break happened. An error on
     * one question is logged and the loop continues.
     */
    public boolean isMandatoryImagesAttached( Context context,  ArrayList<MelvodorMobileQuestion> questions) {
        int i = 0;
        boolean allAttached = true;
        for (; i < questions.size(); i++) {
            MelvodorMobileQuestion melvodorMobileQuestion = questions.get(i);
            try {
                Log.e("10114040", "10114040 question-" + melvodorMobileQuestion.question + " isrequired " + melvodorMobileQuestion.isRequired + " isevidencemandatory " + melvodorMobileQuestion.isEvidenceMandatory);
                Log.e("10114040", "10114040 question isevidencemandatory " + melvodorMobileQuestion.isEvidenceMandatory + " question is " + melvodorMobileQuestion.question + " - evidence size " + melvodorMobileQuestion.evidences.size());
                if (melvodorMobileQuestion.recordedUserAnswer == null && melvodorMobileQuestion.recordedUserRatingAnswer == null) {
                    if (melvodorMobileQuestion.isRequired && melvodorMobileQuestion.isEvidenceRequired && melvodorMobileQuestion.isEvidenceMandatory && melvodorMobileQuestion.evidences.size() == 0) {
                        // answers.get(3) is the fourth option. A shorter list throws here, and the
                        // catch below logs it and moves on.
                        if ((melvodorMobileQuestion.qType != MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER || !melvodorMobileQuestion.answers.get(3).isSelected) && !melvodorMobileQuestion.markedNa) {
                            allAttached = false;
                            break;
                        }
                    } else if (!melvodorMobileQuestion.isRequired && melvodorMobileQuestion.isAnswered && melvodorMobileQuestion.isEvidenceRequired && melvodorMobileQuestion.isEvidenceMandatory && melvodorMobileQuestion.evidences.size() == 0) {
                        Log.e("10114040", "10114040 break " + melvodorMobileQuestion.isRequired + " " + melvodorMobileQuestion.userAnswer + " " + melvodorMobileQuestion.isAnswered);
                        if ((melvodorMobileQuestion.qType != MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER || !melvodorMobileQuestion.answers.get(3).isSelected) && !melvodorMobileQuestion.markedNa) {
                            allAttached = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }
        }
        if (!allAttached) {
            Toast.makeText(context, context.getString(R.string.missing_attachment_at, String.valueOf(i + 1)), Toast.LENGTH_LONG).show();
        }
        Log.e("10114040", "10114040 ismandatory " + allAttached);
        return allAttached;
    }

    /**
     * Returns false when there is no active network: getActiveNetworkInfo then returns null, and
     * the resulting exception is caught.
     */
    public boolean isNetworkConnected( Context context) {
        boolean connected = false;
        try {
            if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected()) {
                connected = true;
            }
            return connected;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return false;
        }
    }

    /**
     * Decides only by the application context's screen layout size class. Large and xlarge count
     * as a tablet.
     */
    public boolean isTablet( Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        float xdpi = displayMetrics.xdpi;
        float ydpi = displayMetrics.ydpi;
        float widthInches = ((float) displayMetrics.widthPixels) / xdpi;
        float heightInches = ((float) displayMetrics.heightPixels) / ydpi;
        Math.sqrt((double) (widthInches * widthInches + heightInches * heightInches));
        return (MelvodorApplication.getAppContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Deletes the file when it exists. A null or empty path does nothing.
     */
    public void removeFile( String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Wipes local data in this order: resets the Freshchat user, deletes the databases folder
     * except WorkManager's entries, deletes the external MelvodorTempCache, removes session
     * cookies, clears each organization's preferences, then the app preferences. With restartApp,
     * the organization list is dropped and the login screen opens. With exitApp, the process then
     * ends with status 1.
     */
    public void clearDataBaseRestartApp( boolean exitApp, boolean restartApp,  Context context) {
        try {
            Freshchat.resetUser(context);
        } catch (Exception unused) {
        }
        File databasesDir = new File(context.getApplicationInfo().dataDir + "/databases");
        getInstance().deleteRecursiveWithRoomCheck(databasesDir);
        File tempCacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache");
        getInstance().deleteRecursive(tempCacheDir);
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        OrganizationDetail melvodorOrganizationDetail = ((MelvodorApplication) context.getApplicationContext()).getMelvodorOrganizationDetail();
        if (melvodorOrganizationDetail != null) {
            // Per-organization preferences are cleared while the organization list is still held.
            // restartApp drops that list only afterwards.
            for (int i = 0; i < melvodorOrganizationDetail.organisations.size(); i++) {
                OrganizationPreference.getInstance(context, melvodorOrganizationDetail.organisations.get(i).id).clearOrganizationPreferences();
            }
        }
        AppPreference.getInstance(context).clearAppPreferences();
        if (restartApp) {
            ((MelvodorApplication) context.getApplicationContext()).setMelvodorOrganizationDetail( null);
            Intent intent =  new Intent(context, MelvodorLoginActivity.class);
            intent.addFlags(268468224);
            context.startActivity(intent);
        }
        // System.exit runs after startActivity and ends this process.
        if (exitApp) {
            System.exit(1);
        }
    }

    /**
     * Logs the user out on the server and locally. Databases are closed first. When the
     * organization has a name, a push-token deregistration is queued if either token is non-empty,
     * followed by a logout request. SSO users also go through the web logout, and clearing, always
     * with restart, runs when it completes or after 5 seconds. Other users are cleared right away
     * with the given flags. With no organization name, nothing is queued or cleared.
     */
    public void forceLogout(final boolean exitApp, final boolean restartApp, final Context mContext, MelvodorServiceCommunicationListener melvodorServiceCommunicationListener) {
        MelvodorDatabaseManager.getInstance( mContext).closeDatabases();
        PushNotificationIdReq pushNotificationIdReq = new PushNotificationIdReq();
        String name = ((MelvodorApplication)  mContext.getApplicationContext()).getOrganization().name;
        if (name != null) {
            pushNotificationIdReq.requestType = MelvodorRequestGenerator.REQUEST_TYPE_DEREGISTER_GCM;
            pushNotificationIdReq.gcmId = ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getFcmToken();
            try {
                pushNotificationIdReq.userName = AESencrp.decrypt(((MelvodorApplication) mContext.getApplicationContext()).userSession.getUserName());
            } catch (Exception e) {
                pushNotificationIdReq.userName = "";
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
            pushNotificationIdReq.jSessionId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId();
            pushNotificationIdReq.setPushyDeviceId(((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getPushYToken());
            // Null tokens become empty strings, so the check below sends the deregistration only
            // when at least one token is present.
            if (pushNotificationIdReq.gcmId == null) {
                pushNotificationIdReq.gcmId = "";
            }
            if (pushNotificationIdReq.getPushyDeviceId() == null) {
                pushNotificationIdReq.setPushyDeviceId("");
            }
            if (!TextUtils.isEmpty(pushNotificationIdReq.gcmId) || !TextUtils.isEmpty(pushNotificationIdReq.getPushyDeviceId())) {
                MelvodorRequestQueclient.getInstance().adRequest( mContext,  pushNotificationIdReq, melvodorServiceCommunicationListener);
            }
            if (((MelvodorApplication)  mContext.getApplicationContext()).isSSOLogin()) {
                pushNotificationIdReq.orgName = name;
                pushNotificationIdReq.jSessionId = ((MelvodorApplication)  mContext.getApplicationContext()).userSession.getJSessionId();
                pushNotificationIdReq.requestType = MelvodorRequestGenerator.REQUEST_TYPE_LOGOUT;
                MelvodorRequestQueclient.getInstance().adRequest( mContext,  pushNotificationIdReq, melvodorServiceCommunicationListener);
                // new Handler() needs a Looper on the calling thread, so this SSO branch must run
                // on a thread that has one, such as the main thread.
                final Handler handler = new Handler();
                // Fallback when the web view logout does not complete in time
                final Runnable runnable =  new Runnable() {
                    @Override
                    public void run() {
                        MelvodorUtility.getInstance().clearDataBaseRestartApp( exitApp, true, mContext);
                    }
                };
                handler.postDelayed(runnable, 5000);
                WebViewLogoutHelper logoutHelper =  new  WebViewLogoutHelper("https://signin.company.example/idp/profile/Logout",  mContext);
                logoutHelper.addOnLogOutCompleteListener(new WebViewLogoutHelper.OnLogOutComplete() {
                    @Override
                    public void onLogOutComplete( String response,  HashMap<String, String> result) {
                        handler.removeCallbacks(runnable);
                        MelvodorUtility.getInstance().clearDataBaseRestartApp( exitApp, true, mContext);
                    }
                }).logout();
                return;
            }
            pushNotificationIdReq.orgName = name;
            pushNotificationIdReq.jSessionId = ((MelvodorApplication)  mContext.getApplicationContext()).userSession.getJSessionId();
            pushNotificationIdReq.requestType = MelvodorRequestGenerator.REQUEST_TYPE_LOGOUT;
            MelvodorRequestQueclient.getInstance().adRequest( mContext,  pushNotificationIdReq, melvodorServiceCommunicationListener);
            clearDataBaseRestartApp( exitApp, restartApp,  mContext);
        }
    }

    public static int encodeData(int i) {
        return Integer.parseInt(encodeData(Integer.toString(i)));
    }

    /**
     * Int overload of getDpToPixel, with the same application-context metrics and the same
     * fallback of 300.
     */
    public int getDpToPixel(Context context, int dp) {
        int pixels;
        try {
            pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, MelvodorApplication.getAppContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            pixels = 300;
        }
        return pixels;
    }

    /**
     * Parses "dd/MM/yyyy" in the default locale and time zone. Returns null on a parse failure.
     */
    public Date getFormatedDate( String dateString) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            WLogger.e(this, e.getMessage());
        }
        return date;
    }

    /**
     * Reformats dateString from pattern into "MM/dd/yyyy" through getFormatedDate(long, String),
     * which also sets the default Locale. A parse failure returns null.
     */
    public String getFormatedDate( String dateString,  String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            WLogger.e(this, e.getMessage());
            return null;
        }
        return getFormatedDate(date.getTime(), "MM/dd/yyyy");
    }

    /**
     * Same labels as the one-argument version. A null context returns an empty string; otherwise
     * the lookup still uses the application context.
     */
    public static String getCoverageName( ProcessReport processReport,  Context context) {
        String coverageName;
        String emptyName = "";
        if (context == null) {
            return emptyName;
        }
        switch (processReport.coverage) {
            case 1:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.city, processReport.totalCoverages);
                break;
            case 2:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.store, processReport.totalCoverages);
                break;
            case 3:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.module, processReport.totalCoverages);
                break;
            case 4:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.user, processReport.totalCoverages);
                break;
            case 5:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.other, processReport.totalCoverages);
                break;
            case 6:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.process, processReport.totalCoverages);
                break;
            case 7:
                coverageName = MelvodorApplication.getAppContext().getResources().getQuantityString(R.plurals.group, processReport.totalCoverages);
                break;
            default:
                coverageName = emptyName;
                break;
        }
        return coverageName;
    }

    /**
     * TalkDetail version of getTalkRelativeTimeSpan. It applies the same type 5 and type 10 rules,
     * reading the fields directly.
     */
    public static CharSequence getTalkRelativeTimeSpan( Context context,  TalkDetail talkDetail, boolean fromActivityDate, boolean z2) {
        CharSequence relativeTime;
        if ((z2 || talkDetail.talkType != 5) && talkDetail.talkType != 10) {
            Date currentMobileTime = I18nUtil.getCurrentMobileTime();
            if (talkDetail.isShowCommentsView || fromActivityDate) {
                relativeTime = DateUtils.getRelativeTimeSpanString(talkDetail.activityDate, currentMobileTime.getTime(), DateUtils.SECOND_IN_MILLIS);
            } else {
                relativeTime = DateUtils.getRelativeTimeSpanString(talkDetail.createdDateLong, currentMobileTime.getTime(), DateUtils.SECOND_IN_MILLIS);
            }
            return relativeTime.toString().contains(context.getString(R.string.seconds)) ? context.getString(R.string.just_now) : relativeTime;
        } else if (talkDetail.dueDateInTimeInMilliSec == 0) {
            return MelvodorApplication.getAppContext().getString(R.string.pending_since, getTaskRelativeTime(context, talkDetail.createdDateLong));
        } else {
            Log.e("10114040 ", "10114040 due date is " + talkDetail.dueDateInTimeInMilliSec);
            Date dueDate = I18nUtil.getDateFromTimeMillis(talkDetail.dueDateInTimeInMilliSec);
            Date currentMobileTime = I18nUtil.getCurrentMobileTime();
            String taskRelativeTime = getTaskRelativeTime(context, dueDate.getTime());
            if (dueDate.getTime() > currentMobileTime.getTime()) {
                relativeTime = context.getString(R.string.due_in, taskRelativeTime);
            } else {
                relativeTime = context.getString(R.string.overdue_by, taskRelativeTime);
            }
            return relativeTime;
        }
    }

    /**
     * TalkDetail version of getTalkRelativeTime, with the same buckets and the same choice between
     * activity date and creation date.
     */
    public static String getTalkRelativeTime( Context context,  TalkDetail talkDetail, boolean z, boolean fromActivityDate) {
        Long elapsed;
        String relativeTime;
        Date currentMobileTime = I18nUtil.getCurrentMobileTime();
        if (talkDetail.isShowCommentsView || fromActivityDate) {
            elapsed = currentMobileTime.getTime() - talkDetail.activityDate;
        } else {
            elapsed = currentMobileTime.getTime() - talkDetail.createdDateLong;
        }
        if (elapsed > 31536000000L) {
            long years = elapsed / 31536000000L;
            if (years > 1) {
                relativeTime = "" + context.getString(R.string.years_ago, years);
            } else {
                relativeTime = "" + context.getString(R.string.year_ago, years);
            }
        } else if (elapsed > 2628000000L) {
            long months = elapsed / 2628000000L;
            if (months > 1) {
                relativeTime = "" + context.getString(R.string.months_ago, months);
            } else {
                relativeTime = "" + context.getString(R.string.month_ago, months);
            }
        } else if (elapsed > 604800000) {
            long weeks = elapsed / 604800000;
            if (weeks > 1) {
                relativeTime = "" + context.getString( R.string.weeks_ago,  weeks);
            } else {
                relativeTime = "" + context.getString( R.string.week_ago,  weeks);
            }
        } else if (elapsed > 86400000) {
            relativeTime = "" + context.getString( R.string.day_ago,  elapsed / 86400000);
        } else if (elapsed > 3600000) {
            relativeTime = "" + context.getString( R.string.hour_ago,  elapsed / 3600000);
        } else if (elapsed > 60000) {
            relativeTime = "" + context.getString( R.string.min_ago,  elapsed / 60000);
        } else {
            relativeTime = context.getString( R.string.just_now);
        }
        return relativeTime;
    }

    /**
     * TalkDetail version of getLatestActivityStr. Unlike the other version, a failure while
     * resolving the comment author's name is not caught here.
     */
    public static String getLatestActivityStr( Context context,  TalkDetail talkDetail, boolean fromActivityDate) {
        String endorseStr;
        String activityStr;
        if (talkDetail.latestActivityType == MelvodorTalkDetail.ACTIVITY_TYPE_ENDORSE) {
            String objectUserName = context.getString(R.string.someone);
            if (talkDetail.objectStoreUser != null) {
                objectUserName = getName(context,  talkDetail.objectStoreUser.storeUserID,  talkDetail.objectStoreUser.firstName, true);
            }
            String talkRelativeTime = getTalkRelativeTime(context,  talkDetail, true, fromActivityDate);
            if (talkDetail.talkID == talkDetail.latestActivityTalkId) {
                endorseStr = context.getString(R.string.display_string_5, objectUserName, talkRelativeTime);
            } else {
                endorseStr = context.getString(R.string.display_string_6, objectUserName, talkRelativeTime);
            }
            activityStr = endorseStr;
        } else if (talkDetail.latestActivityType == MelvodorTalkDetail.ACTIVITY_TYPE_CONTEST) {
            String objectUserName = context.getString(R.string.someone);
            if (talkDetail.objectStoreUser != null) {
                objectUserName = getName(context,  talkDetail.objectStoreUser.storeUserID,  talkDetail.objectStoreUser.firstName, true);
            }
            String talkRelativeTime = getTalkRelativeTime(context,  talkDetail, true, fromActivityDate);
            if (talkDetail.talkID == talkDetail.latestActivityTalkId) {
                activityStr = context.getString(R.string.display_string_7, objectUserName, talkRelativeTime);
            } else {
                activityStr = context.getString(R.string.display_string_8, objectUserName, talkRelativeTime);
            }
        } else if (talkDetail.latestActivityType == MelvodorTalkDetail.ACTIVITY_TYPE_COMMENT) {
            String subjectUserName = context.getString(R.string.someone);
            if (talkDetail.subjectStoreUser != null) {
                subjectUserName = getName(context,  talkDetail.subjectStoreUser.storeUserID,  talkDetail.subjectStoreUser.firstName, false);
            }
            activityStr = context.getString(R.string.commented_string_1, subjectUserName, getTalkRelativeTime(context,  talkDetail, true, fromActivityDate));
        } else if (talkDetail.latestActivityType == MelvodorTalkDetail.ACTIVITY_TYPE_CONCLUDE) {
            activityStr = context.getString(R.string.concluded_string, getTalkRelativeTime(context,  talkDetail, true, fromActivityDate));
        } else if (talkDetail.latestActivityType == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
            WLogger.e(MelvodorUtility.class.getSimpleName(), "Crash Constrint - " + talkDetail.objectStoreUser);
            String objectUserName = context.getString(R.string.someone);
            if (talkDetail.objectStoreUser != null) {
                objectUserName = getName(context,  talkDetail.objectStoreUser.storeUserID,  talkDetail.objectStoreUser.firstName, false);
            }
            Long additionalSharedCount = talkDetail.additionalSharedCount;
            String talkRelativeTime = getTalkRelativeTime(context,  talkDetail, true, fromActivityDate);
            if (additionalSharedCount == -1) {
                activityStr = context.getString(R.string.shared_string_others, objectUserName, talkRelativeTime);
            } else if (additionalSharedCount == 1) {
                activityStr = context.getString(R.string.shared_string, objectUserName, talkRelativeTime);
            } else if (additionalSharedCount > 1) {
                activityStr = context.getString(R.string.shared_string_count, objectUserName, additionalSharedCount - 1, talkRelativeTime);
            } else {
                activityStr = null;
            }
        } else if (talkDetail.latestActivityType == MelvodorTalkDetail.ACTIVITY_TYPE_CLOSE_TASK) {
            String subjectUserName = context.getString(R.string.someone);
            if (talkDetail.subjectStoreUser != null) {
                subjectUserName = getName(context,  talkDetail.subjectStoreUser.storeUserID,  talkDetail.subjectStoreUser.firstName, false);
            }
            activityStr = context.getString(R.string.completed_the_task_string, subjectUserName, getTalkRelativeTime(context,  talkDetail, true, fromActivityDate));
        } else if (talkDetail.latestActivityType == MelvodorTalkDetail.ACTIVITY_TYPE_APPROVE) {
            activityStr = context.getString(R.string.approved_string, getTalkRelativeTime(context,  talkDetail, true, fromActivityDate));
        } else if (talkDetail.latestActivityType == MelvodorTalkDetail.ACTIVITY_TYPE_REJECT) {
            activityStr = context.getString(R.string.rejected_string, getTalkRelativeTime(context,  talkDetail, true, fromActivityDate));
        } else {
            activityStr = context.getString(R.string.posted_string, getTalkRelativeTime(context,  talkDetail, true, fromActivityDate));
        }
        return activityStr;
    }

    /**
     * Readable names for talk type codes 1 to 11. Any other code returns null. Types 5 and 10 are
     * the ones getTalkRelativeTimeSpan treats specially.
     */
    public static String getTalkTypeString(int talkType) {
        switch (talkType) {
            case 1:
                return "public";
            case 2:
                return "private";
            case 3:
                return "comment";
            case 4:
                return "contextual talk";
            case 5:
                return "task talk";
            case 6:
                return "task closer comment";
            case 7:
                return "approval talk";
            case 8:
                return "approved comment";
            case 9:
                return "reject comment";
            case 10:
                return "poll talk";
            case 11:
                return "team talk";
            default:
                return null;
        }
    }

    /**
     * Names for status codes 2 to 6. Code 1 and any other value return null.
     */
    public static String getApiStatusString(int status) {
        switch (status) {
            case 2:
                return "success";
            case 3:
                return "network error";
            case 4:
                return "session expire";
            case 5:
                return "error";
            case 6:
                return "cancel";
            default:
                return null;
        }
    }

    /**
     * Names for the attachment codes AUDIO through VIDEO (1 to 5). Anything else returns null.
     */
    public static String getFileTypeString(int attachmentTypeID) {
        switch (attachmentTypeID) {
            case AUDIO:
                return "audio";
            case DOCUMENT:
                return "document";
            case IMAGE:
                return "image";
            case PDF:
                return "pdf";
            case VIDEO:
                return "video";
            default:
                return null;
        }
    }

    public boolean getTalkFlag(Context context) {
        return false;
    }
}
