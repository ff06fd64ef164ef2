package com.android.melvodor.parser;

import android.util.Log;

import com.android.melvodor.model.ChapterModel;
import com.android.melvodor.model.ContextualTaskDetail;
import com.android.melvodor.model.CoverageModel;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorBirthday;
import com.android.melvodor.model.MelvodorTagDetail;
import com.android.melvodor.model.MelvodorTalkAction;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.evaluation.MelvodorAnswer;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.model.evaluation.MelvodorRatingQuestion;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MelvodorResponseParser {

    /**
     * Each key is read in its own try, so a missing or mistyped key leaves that field as it was on
     * the passed-in object. The parser then moves on to the next key. Only resourceId and
     * parentQId get an explicit -1 fallback. The same instance is filled in and returned.
     */
    private MelvodorMobileQuestion parseProcessMobileQuestion(MelvodorMobileQuestion mobileQuestion, JSONObject questionarObj, long mobileModuleid, long mobileChapterId) {

        mobileQuestion.moduleId = mobileModuleid;
        mobileQuestion.chapterId = mobileChapterId;
        try {
            WLogger.i("QuestionParent object", questionarObj.toString());
            mobileQuestion.enableNA = questionarObj.getBoolean("enableNotApplicable");
        } catch (Exception e) {
        }
        try {
            mobileQuestion.comments = questionarObj.getString("comments");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.rangeHigh = questionarObj.getDouble("rangeUpper");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.rangeLow = questionarObj.getDouble("rangeLow");
        } catch (Exception e) {
        }
        try {
            mobileQuestion.inputErrorMessage = questionarObj.getString("inputErrorMessage");
        } catch (Exception e) {
        }
        try {
            mobileQuestion.inputValidateQualifier = questionarObj.getString("inputValidateQualifier");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.inputValueType = questionarObj.getInt("inputValueType");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.isRequired = questionarObj.getBoolean("isRequired");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.qType = questionarObj.getInt("qType");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.question = questionarObj.getString("question");
        } catch (Exception Ex) {
        }

        try {
            mobileQuestion.questionImage = questionarObj.getString("qImage");
        } catch (Exception Ex) {
        }

        try {
            mobileQuestion.questionId = questionarObj.getLong("qId");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.reqdAnsError = questionarObj.getString("reqdAnsError");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.shortAnswerType = questionarObj.getInt("shortAnswerType");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.queryExpression = questionarObj.getString("queryExpression");
        } catch (Exception e) {

        }

        try {
            mobileQuestion.externalUrl = questionarObj.getString("sourceUrl");
        } catch (Exception repeatEx) {
        }
        try {
            mobileQuestion.answerType = questionarObj.getInt("optionType");
        } catch (Exception repeatEx) {
        }

        try {
            mobileQuestion.resourceId = questionarObj.getLong("resourceId");
        } catch (Exception e) {
            // -1 is stored when resourceId is absent or not numeric, so callers can test for -1
            // instead of relying on a default.
            mobileQuestion.resourceId = -1L;

        }

        try {
            mobileQuestion.ans1 = questionarObj.getString("ans1");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans2 = questionarObj.getString("ans2");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans3 = questionarObj.getString("ans3");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans4 = questionarObj.getString("ans4");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans5 = questionarObj.getString("ans5");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans6 = questionarObj.getString("ans6");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans7 = questionarObj.getString("ans7");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans8 = questionarObj.getString("ans8");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans9 = questionarObj.getString("ans9");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans10 = questionarObj.getString("ans10");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans11 = questionarObj.getString("ans11");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.correctAns = questionarObj.getInt("correctAns");
        } catch (Exception e) {
        }

        try {
            // A missing array leaves ratingQuestions unchanged, while an empty array yields an
            // empty list. If any element is not an object, the loop is abandoned and nothing is
            // assigned. A missing elementName or mobQuestionId only leaves that one field unset.
            JSONArray elements = questionarObj.getJSONArray("mobileQuestionElements");
            ArrayList<MelvodorRatingQuestion> items = new ArrayList<MelvodorRatingQuestion>();
            if (elements.length() > 0) {
                for (int j = 0; j < elements.length(); j++) {
                    JSONObject questionelemnetObject = elements.getJSONObject(j);
                    MelvodorRatingQuestion element = new MelvodorRatingQuestion();
                    try {
                        element.elementName = questionelemnetObject.getString("elementName");
                    } catch (Exception elemntex) {
                    }
                    try {
                        element.ratingQuestionId = questionelemnetObject.getLong("mobQuestionId");
                    } catch (Exception elemntex) {
                    }
                    items.add(element);
                }

            }
            mobileQuestion.ratingQuestions = items;


        } catch (Exception rqe) {
        }
        try {
            ArrayList<MelvodorAnswer> answersList = new ArrayList<MelvodorAnswer>();
            // Probes keys ans1 through ans20 in order, with the weight read from keys such as
            // "ans3Weight". Entries for which getAnswer returns null are dropped, so the list
            // keeps the numbering order but can have gaps, for example ans1, ans2, ans5.
            for (int i = 1; i <= 20; i++) {
                MelvodorAnswer answer = new MelvodorAnswer();
                answer.anserNumber = "ans" + i;
                answer.answer = getAnswer(questionarObj, answer.anserNumber);
                answer.answerWeight = getAnswerWeightage(questionarObj, "ans" + String.valueOf(i) + "Weight");
                if (answer.answer != null) {
                    answersList.add(answer);
                }
            }

            mobileQuestion.answers = answersList;
        } catch (Exception e1) {
        }
        try {
            mobileQuestion.parentQId = questionarObj.getLong("parentQId");
        } catch (Exception e) {
            // -1 marks a top-level question. The visibility rule below depends on this sentinel.
            mobileQuestion.parentQId = -1L;
        }
        try {
            // Maps each parent option to the child questions it reveals
            Map<Integer, Set<Long>> dependentQList = new HashMap<>();
            JSONArray childList = questionarObj.getJSONArray("childList");
            for (int i = 0; i < childList.length(); i++) {
                JSONObject childObj = childList.getJSONObject(i);
                long childQId = childObj.getLong("childQId");
                JSONArray optionList = childObj.getJSONArray("parentOptions");
                for (int j = 0; j < optionList.length(); j++) {
                    // The first child seen for an option creates its set, and later children for
                    // the same option join it. A child listed twice under one option is stored
                    // once. For example, [{childQId:7, parentOptions:[1,2]}, {childQId:9,
                    // parentOptions:[2]}] gives {1:{7}, 2:{7,9}}. One malformed entry abandons the
                    // whole map, and childQIds keeps its previous value.
                    if (dependentQList.get(optionList.getInt(j)) == null) {
                        Set<Long> qList = new HashSet<Long>();
                        qList.add(childQId);
                        dependentQList.put(optionList.getInt(j), qList);
                    } else {
                        Set<Long> qLsit = dependentQList.get(optionList.getInt(j));
                        qLsit.add(childQId);
                        dependentQList.put(optionList.getInt(j), qLsit);
                    }

                }
            }
            mobileQuestion.childQIds = dependentQList;
        } catch (Exception e) {
        }

        // Questions that depend on a parent question start hidden
        if (mobileQuestion.parentQId != -1L) {
            // Children start hidden here and are shown elsewhere when a matching parent option is
            // chosen, according to childQIds.
            mobileQuestion.isVisible = false;
        } else {
            mobileQuestion.isVisible = true;
        }
        try {
            ArrayList<Long> childOptions = new ArrayList<>();
            // Every entry must read as a long. The first one that does not abandons the loop, and
            // dependentOptions keeps its previous value.
            JSONArray childList = questionarObj.getJSONArray("options");
            for (int i = 0; i < childList.length(); i++) {
                childOptions.add(childList.getLong(i));
            }
            mobileQuestion.dependentOptions = childOptions;
        } catch (Exception e) {
        }

        return mobileQuestion;
    }

    /**
     * userType is used both as the JSON key and to pick the target. Only "subjectStoreUser" and
     * "objectStoreUser" attach anything. If the nested "user" object is missing, an empty WooqUser
     * is still attached. storeUserid is read last and unguarded, so its absence skips only itself.
     */
    private void parseStoreUser(MelvodorTalkDetail talkDetail, JSONObject jsonObject, String userType) {
        try {
            WooqUser user = new WooqUser();
            JSONObject storeUser = jsonObject.getJSONObject(userType);
            try {
                JSONObject userObj = storeUser.getJSONObject("user");
                try {
                    user.setEmail(userObj.getString("email"));
                } catch (Exception e) {
                }
                try {
                    user.setPhone(userObj.getLong("phone"));
                } catch (Exception e) {
                }
                try {
                    user.setFname(userObj.getString("fname"));
                } catch (Exception e) {
                }
                try {
                    user.setLname(userObj.getString("lname"));
                } catch (Exception e) {
                }
                try {
                    user.setAddress1(userObj.getString("address1"));
                } catch (Exception e) {
                }
                try {
                    user.setAddress2(userObj.getString("address2"));
                } catch (Exception e) {
                }
                try {
                    user.setCity(userObj.getString("city"));
                } catch (Exception e) {
                }
                try {
                    user.setPhotoUrl(userObj.getString("photoUrl"));
                } catch (Exception e) {
                }
                try {
                    user.setDesignation(userObj.getString("designation"));
                } catch (Exception e) {
                }
                try {
                    user.setShowEmail(userObj.getBoolean("showEmail"));
                } catch (Exception e) {
                }
                try {
                    user.setShowMobile(userObj.getBoolean("showMobile"));
                } catch (Exception e) {
                }
                user.setStoreUserId(userObj.getLong("storeUserid"));
            } catch (Exception e) {
            }
            // compareTo returning 0 means the two strings are equal.
            if (userType.compareTo("subjectStoreUser") == 0) {
                talkDetail.setSubjectStoreUser(user);
            } else if (userType.compareTo("objectStoreUser") == 0) {
                talkDetail.setObjectStoreUser(user);
            }

        } catch (Exception e) {
        }
    }

    /**
     * The tag detail is attached only when both tagDetail and its tag string are present.
     * Otherwise talkDetail is left untouched.
     */
    private void parseTagDetail(MelvodorTalkDetail talkDetail, JSONObject jsonObject) {
        try {
            MelvodorTagDetail tagDetail = new MelvodorTagDetail();
            JSONObject tagObj = jsonObject.getJSONObject("tagDetail");
            tagDetail.setTag(tagObj.getString("tag"));
            talkDetail.setTagDetail(tagDetail);
        } catch (Exception e) {
        }
    }

    /**
     * The keys are read in sequence without individual guards, so the first missing or mistyped
     * key stops the rest. The action is attached before pollOptionSelected is read. A failure on
     * that last key therefore still leaves the action attached with the earlier fields set.
     */
    private void parseTalkAction(MelvodorTalkDetail talkDetail, JSONObject jsonObject) {
        try {
            MelvodorTalkAction action = new MelvodorTalkAction();
            JSONObject actionObj = jsonObject.getJSONObject("talkAction");
            action.setId(actionObj.getLong("id"));
            action.setEndorse(actionObj.getInt("endorse"));
            action.setFollow(actionObj.getBoolean("follow"));
            action.setReportAbuse(actionObj.getBoolean("reportAbuse"));
            action.setClose(actionObj.getBoolean("close"));
            action.setApproveReject(actionObj.getInt("approveReject"));
            talkDetail.setTalkAction(action);
            action.setPollOptionSelected(actionObj.getInt("pollOptionSelected"));


        } catch (Exception e) {
        }
    }


    /**
     * A status of 0 returns an empty list, while a missing status is ignored and parsing
     * continues. Each coverage entry is parsed in its own try, so a bad entry is skipped and does
     * not end the list. An unparsable response or a missing coverageResponse returns an empty
     * list.
     */
    public Collection<? extends CoverageModel> ParseChecklistCoverageDetails(String response) {

        ArrayList<CoverageModel> list = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(response);
            try {
                // A status that is missing or not an int falls through to parsing instead of
                // returning early.
                if (jSONObject.getInt("status") == 0) {
                    return list;
                }
            } catch (Exception ex) {
            }

            JSONArray covrages = jSONObject.getJSONArray("coverageResponse");

            for (int j = 0; j < covrages.length(); j++) {
                try {
                    JSONObject nodeObj = covrages.getJSONObject(j);
                    CoverageModel covMod = new CoverageModel();
                    try {
                        covMod.evalGroupName = nodeObj.getString("coverageName");
                    } catch (Exception ex) {
                    }

                    try {
                        covMod.answerType = nodeObj.getInt("answerType");
                    } catch (Exception ex) {
                    }
                    try {
                        covMod.answerId = nodeObj.getLong("answerId");
                    } catch (Exception ex) {
                    }
                    try {
                        covMod.evalGroupId = nodeObj.getLong("evaluationGroupId");
                    } catch (Exception ex) {
                    }
                    try {
                        // If contextualTaskDetail fails to parse, the error is logged and the
                        // entry is still added with that field unset.
                        ContextualTaskDetail contextualTaskDetail = CoreGsonUtils.fromJson(nodeObj.getJSONObject("contextualTaskDetail").toString(), ContextualTaskDetail.class);
                        covMod.contextualTaskDetail = contextualTaskDetail;
                    } catch (Exception ex) {
                        WLogger.e(this, ex.getMessage());
                    }

                    list.add(covMod);

                } catch (Exception ex) {

                }
            }

        } catch (Exception ex) {
        }
        return list;

    }

    /**
     * This follows the same status and per-entry rules as the checklist variant, reading
     * coverageList instead. recordIds and recordRefIds are always assigned, possibly empty.
     */
    public Collection<? extends CoverageModel> ParseCoverageDetails(String response) {
        ArrayList<CoverageModel> list = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(response);
            try {
                if (jSONObject.getInt("status") == 0) {
                    return list;
                }
            } catch (Exception ex) {
            }
            JSONArray covrages = jSONObject.getJSONArray("coverageList");
            for (int j = 0; j < covrages.length(); j++) {
                try {
                    JSONObject nodeObj = covrages.getJSONObject(j);
                    CoverageModel covMod = new CoverageModel();
                    try {
                        covMod.evalGroupId = nodeObj.getLong("evalGroupId");
                    } catch (Exception ex) {
                    }

                    try {
                        covMod.evalGroupName = nodeObj.getString("evalGroupName");
                    } catch (Exception ex) {
                    }

                    try {
                        covMod.hasFilled = nodeObj.getInt("hasFilled");
                    } catch (Exception ex) {
                    }

                    try {
                        covMod.numOfFilled = nodeObj.getLong("numOfFilled");
                    } catch (Exception ex) {
                    }

                    ArrayList<Long> recordIdList = new ArrayList<>();
                    try {
                        JSONArray recordIdArray = nodeObj.getJSONArray("recordIds");
                        // A non-numeric entry stops the loop, but the ids collected before it are
                        // kept.
                        for (int k = 0; k < recordIdArray.length(); k++) {
                            recordIdList.add(recordIdArray.getLong(k));
                        }
                    } catch (Exception ex) {
                    }
                    covMod.recordIds = recordIdList;

                    // Insertion order follows the server array. A repeated recordId replaces the
                    // earlier refId but keeps its first position. Entries read before a malformed
                    // one are kept.
                    LinkedHashMap<Long, String> recordRefIdList = new LinkedHashMap<>();
                    try {
                        JSONArray recordRefIdArray = nodeObj.getJSONArray("recordRefIds");
                        for (int k = 0; k < recordRefIdArray.length(); k++) {
                            JSONObject recordRefObj = recordRefIdArray.getJSONObject(k);
                            recordRefIdList.put(recordRefObj.getLong("recordId"), recordRefObj.getString("refId"));
                        }
                    } catch (Exception ex) {
                    }
                    covMod.recordRefIds = recordRefIdList;
                    list.add(covMod);

                } catch (Exception ex) {
                }
            }

        } catch (Exception ex) {
        }
        return list;
    }

    /**
     * day and month are required. The first entry missing either ends the loop, and only the
     * entries parsed so far are returned. wishedUser is optional and leaves isWished unchanged
     * when absent.
     */
    public ArrayList<MelvodorBirthday> getBirthDayList(JSONArray birthDayList) {
        ArrayList<MelvodorBirthday> upcomingBirthDayDataset = new ArrayList<MelvodorBirthday>();
        try {
            for (int k = 0; k < birthDayList.length(); k++) {
                JSONObject birthDayObj = birthDayList.getJSONObject(k);
                MelvodorBirthday birthDay = new MelvodorBirthday();
                try {
                    birthDayObj.getJSONObject("user");
                } catch (Exception ex) {
                }
                birthDay.day = birthDayObj.getInt("day");
                birthDay.month = birthDayObj.getInt("month");
                try {
                    birthDay.isWished = birthDayObj.getBoolean("wishedUser");
                    WLogger.e(this, "BirthDay is Wished Assigned " + birthDay.isWished);
                } catch (JSONException ex) {
                }
                upcomingBirthDayDataset.add(birthDay);
            }
        } catch (JSONException ex) {
            WLogger.e(this, ex.getMessage());
        }

        return upcomingBirthDayDataset;
    }

    /**
     * Each chapter field is optional and its failure is only logged. An unparsable response, a
     * missing chapterItems array, or a non-object item stops parsing and returns the chapters
     * collected so far.
     */
    public ArrayList<ChapterModel> getChapterList(String response) {

        ArrayList<ChapterModel> chapterDataset = new ArrayList<ChapterModel>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            JSONArray chapterList = jsonObject.getJSONArray("chapterItems");
            for (int k = 0; k < chapterList.length(); k++) {
                JSONObject chapterItemObj = chapterList.getJSONObject(k);
                ChapterModel chapterItem = new ChapterModel();

                try {
                    chapterItem.setChapterId(chapterItemObj.getLong("chapterId"));
                } catch (JSONException e) {
                    Log.e("", e.getMessage());
                }


                try {
                    chapterItem.setModuleId(chapterItemObj.getLong("moduleId"));
                } catch (JSONException e) {
                    Log.e("", e.getMessage());
                }

                try {
                    chapterItem.setChapterName(chapterItemObj.getString("chapterName"));
                } catch (JSONException e) {
                    Log.e("", e.getMessage());
                }

                try {
                    chapterItem.setContentType(chapterItemObj.getInt("contentType"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setTotalTime(chapterItemObj.getString("totalTime"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setVisits(chapterItemObj.getInt("visits"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setWowTime(chapterItemObj.getInt("wowTime"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setLowTime(chapterItemObj.getInt("lowTime"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setDownloads(chapterItemObj.getInt("downloads"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setComments(chapterItemObj.getInt("comments"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setProgress(chapterItemObj.getInt("progress"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setAssignees(chapterItemObj.getInt("assignees"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }
                chapterDataset.add(chapterItem);
            }
        } catch (JSONException e) {
            Log.e("", e.getMessage());
        }


        return chapterDataset;
    }

    /**
     * This reads data.mobileRecordDetail.evaluationId. It returns null for a null response or when
     * any step of the path is missing.
     */
    public String getEvalId(String response) {
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject mobileJsonObject = object.getJSONObject("data");
                JSONObject recordObject = mobileJsonObject.getJSONObject("mobileRecordDetail");
                String evalId = recordObject.getString("evaluationId");
                return evalId;
            } catch (Exception ex) {
            }

        }
        return null;

    }

    /**
     * This returns 0 when the response cannot be parsed or when parentTalk or its id is absent, so
     * 0 cannot be told apart from a real id of 0.
     */
    public long getParentTalkIdFromJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject parentTalk = jsonObject.getJSONObject("parentTalk");
            return parentTalk.getLong("id");
        } catch (JSONException ex) {
            WLogger.e(this, ex.getMessage());
            return 0L;
        }
    }

    /**
     * This reads data.mobileRecordDetail.recordId and returns null on a null response or any
     * missing step.
     */
    public String getRecordId(String response) {
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject mobileJsonObject = object.getJSONObject("data");
                JSONObject recordObject = mobileJsonObject.getJSONObject("mobileRecordDetail");
                String recordId = recordObject.getString("recordId");
                return recordId;
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * status is read as an int and compared as text. Status 10 returns the string "10" itself.
     * Status 1 returns data.mobileRecordDetail.referenceNumber. Any other status, a missing
     * status, or a broken path returns null.
     */
    public String getReferenceNumber(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt fails on a non-numeric status, which ends in the null return below.
                String status = String.valueOf(jsonObject.getInt("status"));
                if (status.equalsIgnoreCase("10"))
                    return String.valueOf(10);
                if (status.equalsIgnoreCase("1")) {
                    JSONObject dataS = jsonObject.getJSONObject("data");
                    JSONObject recordObject = dataS.getJSONObject("mobileRecordDetail");
                    String recordId = recordObject.getString("referenceNumber");
                    return recordId;
                }
            } catch (Exception ex) {
            }

        }
        return null;
    }

}
