package com.android.melvodor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.navigation.Navigation;

import com.android.melvodor.ChapterDetailViewFragment;
import com.android.melvodor.ContactSelectActivity;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.submission.CoverageSubmission;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.helpers.generic.RippleEventHelper;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.viewmodel.evaluation.TodoAndGroupViewModel;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.uber.autodispose.c_2;
import com.melvodor.wooqertalk.R;

import io.reactivex.d0;
import io.reactivex.e0.b.a_2;
import io.reactivex.g0.j;
import io.reactivex.k0.b_2;
import io.reactivex.y;

import java.util.List;

/**
 * Row click handler that runs after the ripple animation. It dispatches on fragmentType, and
 * selectedObject must be the type each branch casts to. A wrong type throws ClassCastException,
 * which is not caught here.
 */
class ListViewBaseFragment$8 extends RippleEventHelper {
    final ListViewBaseFragment fragment;
    final Object selectedObject;

    ListViewBaseFragment$8(ListViewBaseFragment fragment, Object obj) {
        this.fragment = fragment;
        this.selectedObject = obj;
    }

    @Override
    public void onRippleCompleted() {
        try {
            // Type 1 returns the chosen User as RESULT_OK (-1). Outside ContactSelectActivity the
            // tap does nothing.
            if (this.fragment.fragmentType == 1) {
                WLogger.e(this, "onItemSelected Triggerd -  ");
                if (this.fragment.getActivity() instanceof ContactSelectActivity) {
                    this.fragment.getActivity().setResult(-1, new Intent().putExtra("ASSIGNEE", (User) this.selectedObject));
                    this.fragment.getActivity().finish();
                }
            } else if (this.fragment.fragmentType == 5) {
                Bundle bundle = new Bundle();
                bundle.putLong("surveyModuleId", ((ModuleWithUser) this.selectedObject).module.moduleId);
                Navigation.findNavController(this.fragment.parentView).navigate(R.id.survey_detail, bundle);
            } else if (this.fragment.fragmentType == 6) {
                // The group id is published before popping back, so the previous screen receives
                // it.
                this.fragment.coverageSelectionViewModelRx.coverageSelectedInListFragment.onNext(((CoverageSubmission) this.selectedObject).evaluationCoverage.evaluationGroupId);
                Navigation.findNavController(this.fragment.parentView).popBackStack();
            } else if (this.fragment.fragmentType == 3) {
                Bundle bundle2 = new Bundle();
                bundle2.putLong("moduleId", ((ModuleWithUser) this.selectedObject).module.moduleId);
                bundle2.putInt("module_type", this.fragment.moduleType);
                Navigation.findNavController(this.fragment.parentView).navigate(R.id.chapters_list, bundle2);
            } else if (this.fragment.fragmentType == 7) {
                ModuleChapter moduleChapter = (ModuleChapter) this.selectedObject;
                // A chapter opens only if it is downloaded or is video, Excel or SCORM zip
                // content. Tapping any other chapter that is not downloaded does nothing.
                if (moduleChapter.isFileDownloaded || moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal() || moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeExcel.ordinal() || moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal()) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("module_type", this.fragment.moduleType);
                    bundle3.putLong(ChapterDetailViewFragment.parameterKeyModuleChapterId, moduleChapter.chapterId);
                    bundle3.putLong(ChapterDetailViewFragment.parameterKeyModuleId, moduleChapter.moduleId);
                    bundle3.putBoolean(ChapterDetailViewFragment.parameterKeyIsDirectOpen, false);
                    Navigation.findNavController(this.fragment.parentView).navigate(R.id.chapter_detail_view, bundle3);
                }
            } else if (this.fragment.fragmentType == 9 || this.fragment.fragmentType == 12) {
                // Evaluation type 5 opens the assignment detail screen. Every other type goes to
                // coverage selection.
                if (((EvaluationWithUser) this.selectedObject).evaluation.evaluationType == 5) {
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("evaluationId", ((EvaluationWithUser) this.selectedObject).evaluation.evaluationId);
                    Navigation.findNavController(this.fragment.parentView).navigate(R.id.assignment_detail, bundle4);
                } else {
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("evaluationId", ((EvaluationWithUser) this.selectedObject).evaluation.evaluationId);
                    Navigation.findNavController(this.fragment.parentView).navigate(R.id.coverage_selection, bundle5);
                }
            } else if (this.fragment.fragmentType == 8 || this.fragment.fragmentType == 10) {
                int level;
                int type;
                EvaluationRequest evaluationRequest = (EvaluationRequest) this.selectedObject;
                if (evaluationRequest != null) {
                    // Approvals act at the request's own level with type 1. Otherwise the user's
                    // level is used with type 2, or one below the request level when the user's
                    // level is -1. For example, request level 3 with no user level gives level 2.
                    if (this.fragment.isApproval) {
                        level = evaluationRequest.level;
                        type = 1;
                    } else {
                        level = evaluationRequest.loggedInUserLevel != -1 ? evaluationRequest.loggedInUserLevel : evaluationRequest.level - 1;
                        type = 2;
                    }
                    // A zero evalDate is replaced with the current time, which changes the
                    // selected request object itself.
                    if (evaluationRequest.evalDate == 0) {
                        evaluationRequest.evalDate = System.currentTimeMillis();
                    }
                    final int submissionLevel = level;
                    final int submissionType = type;
                    // Reuse a pending submission if there is one, otherwise create a new one
                    this.fragment.todoAndGroupViewModel.getPendingEvaluationSubmission(evaluationRequest.evalId, evaluationRequest.evalDateString, evaluationRequest.evalGroupId, level).a((j) ((j<List, d0>) evaluationSubmissions -> {
                        long currentAprroverStoreUserId;
                        // A null list and an empty list both lead to creating a submission. When
                        // several are pending, only the first is used.
                        if (evaluationSubmissions != null && !evaluationSubmissions.isEmpty()) {
                            return y.a(evaluationSubmissions.get(0));
                        }
                        // Approvals pass 0 as the approver store user id. The request's own id is
                        // still passed as a later argument, and the date string fills two argument
                        // positions.
                        if (this.fragment.isApproval) {
                            currentAprroverStoreUserId = 0;
                        } else {
                            currentAprroverStoreUserId = evaluationRequest.currentAprroverStoreUserId;
                        }
                        TodoAndGroupViewModel viewModel = this.fragment.todoAndGroupViewModel;
                        String str = evaluationRequest.evalDateString;
                        return viewModel.createEvaluationSubmissionRx(str, evaluationRequest.evalId, currentAprroverStoreUserId, evaluationRequest.evalDate, evaluationRequest.evalGroupId, evaluationRequest.coverageId, str, submissionLevel, submissionType, evaluationRequest.requestId, evaluationRequest.currentAprroverStoreUserId, 0);
                    })).b(b_2.b()).a(a_2.a()).a(c_2.a(this.fragment.androidLifecycleScopeProvider)).a(
                            evaluationSubmission -> this.fragment.onEvaluationSubmissionCreated((MelvodorSubmission) evaluationSubmission),
                            th -> Log.e(ListViewBaseFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : ", th));
                }
            } else if (this.fragment.fragmentType == 13) {
                TalkDetail talkDetail = (TalkDetail) this.selectedObject;
                WLogger.e(this, "TalkDetail on Cilck is  - " + talkDetail.toString());
                Intent intent = new Intent(this.fragment.getActivity(), MelvodorTalkDetailActivity.class);
                intent.putExtra("TALK", new MelvodorTalkDetail(talkDetail));
                this.fragment.startActivity(intent);
            } else if (this.fragment.fragmentType == 11 && this.fragment.eventType == 1) {
                // The buttons get null listeners here. Their real handlers are attached in the
                // show listener so that taps do not auto-dismiss the dialog.
                this.fragment.birthDayAlertDialog = new MaterialAlertDialogBuilder(this.fragment.getContext()).setTitle("Wish Birthday").setView(R.layout.popup_input_content).setPositiveButton("WISH", null).setNegativeButton("CANCEL", null).create();
                this.fragment.birthDayAlertDialog.setOnShowListener(new ListViewBaseFragment$8$1(this));
                // The default wish text is filled in after show(), because the popup input can
                // only be found once the dialog content exists.
                this.fragment.birthDayAlertDialog.show();
                ((TextInputEditText) this.fragment.birthDayAlertDialog.findViewById(R.id.popupTextInput)).setText(this.fragment.getResources().getString(R.string.birth_day_wish));
            }
        } catch (IllegalStateException e) {
            // Navigation throws IllegalStateException when no NavController is found. The failure
            // is logged with the fragment type instead of crashing.
            this.fragment.firebaseLogger.logFailureEvents(ListViewBaseFragment.class.getSimpleName(), "navigation_illegal_state_exception", String.valueOf(this.fragment.fragmentType));
        }
    }
}
