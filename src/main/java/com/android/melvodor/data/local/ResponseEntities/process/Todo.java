package com.android.melvodor.data.local.ResponseEntities.process;

import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Todo implements JsonDeserializer<Todo>{
    public List<Module> surveyList = new ArrayList<>();
    public List <Evaluation> evaluationList = new ArrayList<>();
    public List<EvaluationRequest> requestList = new ArrayList<>();

    /**
     * Used when only evaluations are known; surveyList and requestList keep their empty defaults.
     */
    public Todo(List<Evaluation> evaluationList) {
        this.evaluationList = evaluationList;
    }

    public Todo() {
    }

    public static Todo Parse(String response){
        Todo result = new Todo();
        JSONArray itemArray;
        try{
            JSONObject notesResponse = new JSONObject(response);
            JSONObject data = notesResponse.getJSONObject("data");
            JSONObject todos = data.getJSONObject("toDos");

            ArrayList<Module> modules = new ArrayList<>();
            ArrayList<Evaluation> evaluations = new ArrayList<>();
            ArrayList<EvaluationRequest> requests = new ArrayList<>();
            try {
                itemArray = todos.getJSONArray("surveys");
                if(itemArray.length() != 0) {
                    for (int x = 0; x < itemArray.length(); x++) {
                        JSONObject moduleJson = itemArray.getJSONObject(x);
                        Module module = Module.Parse(moduleJson);
                        modules.add(module);
                    }
                }
            } catch (Exception e){
            }
            result.setSurveyList(modules);

            try {
                itemArray = todos.getJSONArray("evaluations");
                for (int x = 0; x < itemArray.length(); x++) {
                    JSONObject  object= itemArray.getJSONObject(x);
                    Evaluation ev = Evaluation.Parse(object);
                    evaluations.add(ev);
                }
            } catch (Exception e){
                WLogger.e(Todo.class.getSimpleName(), e.getMessage());
            }
            result.setEvaluationList(evaluations);

            try {
                itemArray = todos.getJSONArray("requests");
                for (int x = 0; x < itemArray.length(); x++) {
                    JSONObject  object= itemArray.getJSONObject(x);
                    EvaluationRequest req = EvaluationRequest.Parse(object);
                    // Merge duplicate requests, keeping the highest approval level
                    boolean currentApprover = false;
                    // A linear scan over the requests kept so far, so merging grows quadratically
                    // with the number of requests. For example, (id 7, level 1) then (id 7, level
                    // 3) leave one entry for id 7 with level 3 and the second entry's approver id;
                    // a later (id 7, level 2) changes nothing.
                    for(EvaluationRequest er:requests) {
                        if(er.requestId == req.requestId) {
                            currentApprover = true;
                            if(er.level < req.level){
                                er.currentAprroverStoreUserId = req.currentAprroverStoreUserId;
                                er.level = req.level;
                            }
                        }
                    }
                    // Only the first occurrence of an id is added and later ones only update it,
                    // so the list keeps first-seen order.
                    if(!currentApprover){
                        requests.add(req);
                    }
                }
            } catch (Exception e){
                WLogger.e(Todo.class.getSimpleName(), e.getMessage());
            }
            result.setRequestList(requests);
        } catch (Exception e){
        }
        return result;
    }

    public List<Evaluation> getEvaluationList() {
        return evaluationList;
    }

    public List<EvaluationRequest> getRequestList() {
        return requestList;
    }

    public List<Module> getSurveyList() {
        return surveyList;
    }

    public void setEvaluationList(List<Evaluation> evaluationList) {
        this.evaluationList = evaluationList;
    }

    public void setRequestList(List<EvaluationRequest> requestList) {
        this.requestList = requestList;
    }

    public void setSurveyList(List<Module> surveyList) {
        this.surveyList = surveyList;
    }

    @Override
    public Todo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context){
        // The value from json.getAsJsonObject() is turned back into text, so deserialize and Parse share one
        // parsing path.
        String response = json.getAsJsonObject().toString();
        return Parse(response);
    }
}
