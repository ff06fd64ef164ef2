/*
 * Process-wide static holders for evaluation state: closure options, approval settings, group and
 * coverage ids, and the current request. Other classes read and write them directly, and nothing
 * here resets them, so each value lasts until it is overwritten.
 */
package com.android.melvodor.util;

import com.android.melvodor.model.MelvodorEvaluationRequest;
import com.android.melvodor.model.evaluation.ClosureConditionInfo;
import com.android.melvodor.model.evaluation.ClosureOption;
import com.android.melvodor.model.evaluation.EvaluationCoverage;

import java.util.List;

public class ControllerConstants {

    public static List<ClosureOption> closureOptionList;

    public static ClosureConditionInfo closureCOnditionInfo;

    public static String processFillingPeriod;

    public static boolean isRequireApproval;

    public static int maximumApprovalLevel;

    public static long mEvalGroupId;
    public static long mCoverageId;

    public static String EvaluationRecordString;

    public static MelvodorEvaluationRequest mEvalRequest;

    /**
     * Starts at -1 rather than the int default 0.
     */
    public static int coverageType = -1;

    public static EvaluationCoverage selectedCoverage;

}
