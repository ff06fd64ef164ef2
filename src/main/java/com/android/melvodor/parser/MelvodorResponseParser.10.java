package com.android.melvodor.parser;

import android.content.Context;

import com.android.melvodor.model.ContextualTaskDetail;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.MelvodorEvaluationSubSection;
import com.android.melvodor.model.evaluation.MelvodorMobileEvaluationInfo;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns evaluation JSON from the server into evaluation model objects. mContext is used only to
 * resolve evidence URLs.
 */
public class MelvodorResponseParser {
	/**
	 * Callback that receives a fully parsed evaluation.
	 */
	public interface OnParseComplete {
		public void onParse(MelvodorMobileEvaluationInfo data);
	}

	/**
	 * Callback that receives a map of Long keys to Boolean values.
	 */
	public interface OnParseNonCompliantComplete {
		public void onParse(HashMap<Long, Boolean> data);
	}

	private Context mContext;


	/**
	 * Walks one level of evaluation sections and returns one subsection per readable JSON object,
	 * in array order. Each field is read in its own try, so a missing or mistyped key leaves that
	 * field at its default instead of dropping the subsection. A null or empty array gives an
	 * empty list.
	 */
	private ArrayList<MelvodorEvaluationSubSection> parseEvalSubSection(JSONArray sectionNames, long evalId, String sName,int sectionNo, int index) {
        JSONObject section = null;
		ArrayList<MelvodorEvaluationSubSection> evalSubsections = new ArrayList<MelvodorEvaluationSubSection>();
        try{
			for (int i = 0; i < sectionNames.length(); i++) {
				try {
                    section = sectionNames.getJSONObject(i);
                    MelvodorEvaluationSubSection evalSubSec = new MelvodorEvaluationSubSection();
					try {
						evalSubSec.evalSubSectionId = section.getLong("id");
					} catch (Exception e) {

					}
					try {
						evalSubSec.sectionOrder = section.getInt("sectionOrder");
					} catch (Exception e) {

					}
					try {
						evalSubSec.sectionText = section.getString("sectionText");
					} catch (Exception e) {

					}
					try{
                    evalSubSec.subSectionOrder = section.getInt("subsectionOrder");
                    }catch(Exception e){
                     }
					try {

						JSONArray questions = section
								.getJSONArray("evaluationQuestions");
						// sectionQuestions is assigned only when the array has at least one entry.
						// With an empty or missing array it keeps its default.
						if (questions.length() > 0) {

							ArrayList<MelvodorMobileQuestion> sectionQuestions = new ArrayList<MelvodorMobileQuestion>();

							for (int j = 0; j < questions.length(); j++) {
								try {
									JSONObject questionObject = questions
											.getJSONObject(j);

									MelvodorMobileQuestion evalQuestion = new MelvodorMobileQuestion();
									try{
                                        int approvalLevel = questionObject.getInt("approvalLevel");
                                    }
									catch(Exception e)
									{

									}
									try {
										
										evalQuestion.sectionNo = sectionNo;
										// subsecNo holds the position in this JSON array, not the
										// server's subsectionOrder.
										evalQuestion.subsecNo = i;
										// Section names go from outer to inner: the parent name
										// first when one is given, then this subsection's own
										// text.
										if(sName != null) {
											evalQuestion.sectionNames.add(sName);
										}
										evalQuestion.sectionNames.add(evalSubSec.sectionText);
										evalQuestion.sectionParentId = evalSubSec.evalSubSectionId;
										
										try {
											evalQuestion.evaluationQuestionId = questionObject.getLong("id");
										} catch (Exception e) {

										}
										try {
											evalQuestion.enableNA = questionObject.getBoolean("enableNotApplicable");
                                        } catch (Exception e) {
                                            
                                        }
										try {
											evalQuestion.qOrder = questionObject
													.getInt("questionOrder");
                                        } catch (Exception e) {
                                            
                                        }
										try {
											evalQuestion.isEvidenceMandatory = questionObject
													.getBoolean("isEvidenceMendatorey");
                                        } catch (Exception e) {
                                            
                                        }
										try {
											evalQuestion.isEvidenceRequired = questionObject
													.getBoolean("isEvidenceRequired");
                                        } catch (Exception e) {

                                        }
										try {
											evalQuestion.isCloserQuestion = questionObject
													.getBoolean("isClosureQuestion");
                                        } catch (Exception e) {
											WLogger.e(this, e.getMessage());
                                        }

										try {
											evalQuestion.evidenceTypes = questionObject.getJSONArray("evidenceTypes").toString();
                                        } catch (Exception e) {
                                            
                                        }
										try {
											evalQuestion.weightage = questionObject.getDouble("weightage");
										} catch (Exception e) {

										}
										try {
											evalQuestion.isAllowEdit = questionObject.getBoolean("isAllowEdit");
										} catch (Exception e) {

										}
										try {
											evalQuestion.allowEditType = questionObject.getInt("allowEditType");
										} catch (Exception e) {

										}
										try {
											evalQuestion.isFormula = questionObject.getBoolean("isFormula");
										} catch (Exception e) {

										}
										try {
											evalQuestion.isMilestone = questionObject.getBoolean("isMilestone");
										} catch (Exception e) {

										}
										try {
											evalQuestion.questionMarks = questionObject.getInt("questionMarks");
										} catch (Exception e) {

										}
										try {
											evalQuestion.formulaExpression = questionObject.getString("formulaExpression");
										}catch (Exception e) {

										}
										try {
											evalQuestion.adminStateType = questionObject.getBoolean("adminStateType");
										} catch (Exception e) {

										}
										try {
											evalQuestion.approvalLevel = questionObject.getInt("approvalLevel");
										} catch (Exception e) {

										}
										try {
											evalQuestion.isVisibleToUser = questionObject.getBoolean("visibleToUser");

										} catch (Exception e) {
											//in case of No field in response
										}
										try{
											evalQuestion.isImported = questionObject.getBoolean("isImported");
										}catch(Exception e){
											//in case of field no found in response
										}
										try {
											JSONObject savedObject = questionObject
													.getJSONObject("mobileUserResponse");

											try {
												evalQuestion.reportId = savedObject
														.getLong("reportId");
											} catch (Exception e) {
												
											}
											try {
												evalQuestion.userComments = savedObject
														.getString("userComment");
                                            } catch (Exception e) {
												WLogger.e(this, e.getMessage());
                                            }
											// Choice set case multiple values
											try{
												JSONArray value = savedObject
														.getJSONArray("userAnswers");
												WLogger.i(this, " json - useranswers "+value);
												// Multiple choice answers are joined with commas in
												// array order. For example, ["2","5","7"] gives
												// "2,5,7". An empty array leaves the answer
												// unchanged and does not fall back to rating
												// responses.
												for(int k=0; k<value.length();k++){
													if(k == 0){
														evalQuestion.recordedUserAnswer = value.getString(k);
													}else {
														evalQuestion.recordedUserAnswer = evalQuestion.recordedUserAnswer + "," + value.getString(k);
													}

												}
                                            } catch (Exception e) {
                                                //falls back to rating responses
												try {
													// Rating responses are read only when "userAnswers"
													// is missing or unreadable, and are stored as raw
													// JSON text.
													evalQuestion.recordedUserRatingAnswer = savedObject.getJSONArray("userRatingResponses").toString();
												} catch (Exception ee) {
                                                    WLogger.e(this, ee.getMessage());
                                                }
                                            }


												try {
													JSONArray paths = savedObject
															.getJSONArray("userEvidencePath");
													if (paths != null && paths.length() > 0) {
														for (int k = 0; k < paths
																.length(); k++) {
															String filename = paths
																	.getString(k);
															// The path up to the last "?" is treated as the file
															// name, and the text after its last "." as the
															// extension. For example, "a/b/photo.jpg?x=1" gives
															// "jpg". A path with no "?" makes substring throw,
															// which ends this question's whole evidence loop.
															String resolvedName = filename
																	.substring(
																			0,
																			filename.lastIndexOf("?"));
															String extension = resolvedName
																	.substring(resolvedName
																			.lastIndexOf(".") + 1);
															EvaluationEvidence evidence = new EvaluationEvidence();
															evidence.filePath = MelvodorUtility
																	.getInstance()
																	.getResolvedUrl(
																			filename,
																			mContext,
																			null,true);
															// Evidence type codes are 0 image, 1 video, 2 pdf, 3
															// audio and -1 for anything else. The pdf branch
															// also accepts a plain "pdf" extension in any letter
															// case.
															if (MelvodorUtility
																	.getInstance()
																	.isImageFile(
																			extension)) {
																evidence.evidenceType = 0;
															} else if (MelvodorUtility
																	.getInstance()
																	.isVideo(
																			extension)) {
																evidence.evidenceType = 1;
															} else if (MelvodorUtility
																	.getInstance()
																	.isPdfFile(
																			extension) || extension.equalsIgnoreCase("pdf")) {
																evidence.evidenceType = 2;
															} else if (MelvodorUtility
																	.getInstance()
																	.isAudio(
																			extension)) {
																evidence.evidenceType = 3;
															} else {
																evidence.evidenceType = -1;

																// trying to find new extension
																try {
																	// The converted path at the same index k is read
																	// only for an unrecognised extension. When it is a
																	// pdf, both the type and the file URL switch to the
																	// converted file. Otherwise the type stays -1.
																	String convertedPath = savedObject.getJSONArray("convertedEvidencePath").getString(k);
																	String editedPath = convertedPath.substring(0, convertedPath.lastIndexOf("?"));
																	String pathExtension = editedPath
																			.substring(editedPath.lastIndexOf(".") + 1);

																	if (MelvodorUtility.getInstance().isPdfFile(pathExtension) || pathExtension.equalsIgnoreCase("pdf")) {
																		evidence.evidenceType = 2;
																		evidence.filePath = MelvodorUtility.getInstance().getResolvedUrl(convertedPath, mContext, null ,true);
																	}
																}catch (JSONException e) {
																}
															}
															try {
																// Attachment ids are matched to evidence paths by
																// position, so the two arrays must share one order.
																// If no attachment exists at index k, the evidence
																// keeps its default id.
																JSONArray evidenceAttachements = savedObject
																		.getJSONArray("evidenceAttachment");
																JSONObject evidenceObject = evidenceAttachements
																		.getJSONObject(k);
																evidence.evidenceId = evidenceObject
																		.getLong("id");
															} catch (Exception e) {
																
															}
															evalQuestion.evidences
																	.add(evidence);

														}
													}
												} catch (Exception e) {
													WLogger.e(this, e.getMessage());
												}

									}catch (Exception e) {
									}

										try {
											JSONObject object = questionObject
													.getJSONObject("mobileUserResponseIds");
											try {
												// Only the first answer id is kept. Rating response
												// ids are read only when that array is missing or
												// empty, because getLong(0) throws on an empty
												// array.
												evalQuestion.answerId = object
														.getJSONArray("userAnswersIds")
														.getLong(0);
											}catch (Exception e) {

													try {
														evalQuestion.recordedUserRatingAnswerIds = object
																.getJSONArray("userRatingResponses")
																.toString();
                                                    } catch (Exception ee) {
														WLogger.e(this, ee.getMessage());
                                                    }

                                            }

											try {
												//checking to parse task detail in question
												Object taskObject = object.get("taskDetail");
												String taskData = taskObject.toString();
												evalQuestion.taskDetail = CoreGsonUtils.fromJson(taskData, ContextualTaskDetail.class);
											}catch (Exception e){

											}
                                        } catch (Exception e) {
                                            
                                        }
										try {
											JSONObject jsonObject  = questionObject
													.getJSONObject("mobileQuestion");
											// This step runs after every response field has been
											// set and replaces evalQuestion with the returned
											// object. If it throws, the question built so far is
											// kept.
											evalQuestion = parseProcessMobileQuestion(evalQuestion, jsonObject, evalId, evalSubSec.evalSubSectionId);
                                        } catch (Exception e) {

										}

										sectionQuestions.add(evalQuestion);
									} catch (Exception e) {


                                    }
								} catch (Exception e) {}
                            }
							evalSubSec.sectionQuestions = sectionQuestions;
						}
					}catch(Exception e) {

                    }
					try {
						JSONArray subSections = section.getJSONArray("evaluationSubSection");
						// Nested subsections recurse with this subsection's text as the parent
						// name and its array index as the section number.
						if (subSections.length() > 0) {
							evalSubSec.evaluationSubSections = parseEvalSubSection(subSections, evalId, evalSubSec.sectionText, i);
						}
					}catch(Exception e){

					}
					try{
					evalSubsections.add(evalSubSec);
                    }catch(Exception e){

                    }
				} catch (Exception e) {

                }
            }
		}catch(Exception e) {

        }
		return evalSubsections;
	}

}
