/*
 * One participant's answer to a poll: the chosen option index and the participant's user. It is
 * built from server JSON through Parse or from a MelvodorPollResponseList through the constructor.
 */
package com.android.melvodor.data.local.entity.social;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.model.MelvodorPollResponseList;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PollResponse implements Serializable {
    public int optionSelected;
    public User pollParticipant;

    public PollResponse() {
    }

    /**
     * Reads "optSelected" into optionSelected and the "storeUser" object through User.Parse;
     * either key may be missing, leaving 0 or null, and the method never returns null.
     */
    public static PollResponse Parse(JSONObject pollResposreObj) {
        PollResponse pollResponse = new PollResponse();
        try {
            pollResponse.optionSelected = pollResposreObj.getInt("optSelected");
        }catch (JSONException e){

        }

        try {
            pollResponse.pollParticipant = User.Parse(pollResposreObj.getJSONObject("storeUser"));
        }catch (JSONException e){

        }

        return pollResponse;
    }

    @Override
    public String toString() {
        return "PollResponse{" +
                "optionSelected=" + optionSelected +
                ", pollParticipant=" + pollParticipant +
                '}';
    }

    /**
     * A null list gives an empty response with optionSelected 0 and pollParticipant null, instead
     * of throwing.
     */
    public PollResponse(MelvodorPollResponseList pollResponseList) {
        if (pollResponseList == null)
            return;

        this.optionSelected = pollResponseList.optionSelected;
        this.pollParticipant = new User(pollResponseList.pollParticipant);
    }


}
