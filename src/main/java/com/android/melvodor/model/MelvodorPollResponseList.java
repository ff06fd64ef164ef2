/*
 * Serializable pairing of a selected option and a WooqUser participant, which can be built empty
 * or copied from a stored PollResponse.
 */
package com.android.melvodor.model;

import com.android.melvodor.data.local.entity.social.PollResponse;

import java.io.Serializable;

public class MelvodorPollResponseList implements Serializable
{
	private static final long serialVersionUID = 1096613848031688716L;

	public int optionSelected;

	public WooqUser pollParticipant;

	public int getOptionSelected()
	{
		return optionSelected;
	}

	public WooqUser getPollParticipant()
	{
		return pollParticipant;
	}

	public void setOptionSelected(int optionSelected)
	{
		this.optionSelected = optionSelected;
	}

	public void setPollParticipant(WooqUser pollParticipant)
	{
		this.pollParticipant = pollParticipant;
	}

    /**
     * A null pollResponse leaves optionSelected at 0 and pollParticipant null; otherwise the
     * option is copied, and pollParticipant becomes a new WooqUser built from the entity's
     * participant.
     */
    public MelvodorPollResponseList(PollResponse pollResponse) {
        if (pollResponse != null) {
            optionSelected = pollResponse.optionSelected;
            pollParticipant = new WooqUser(pollResponse.pollParticipant);
        }
    }

    public MelvodorPollResponseList() {
    }
}
