/*
 * Declares no methods, so implementing it only adds the type.
 */
package com.android.melvodor.listeners;

public interface EvaluationActionsClickListener {

}
