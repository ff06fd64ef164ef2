/*
 * Supplies the three fragments of a feature introduction pager, one for each entry in TITLES.
 * getItem creates each screen the first time it is asked for and returns that same instance
 * afterwards. getItemId uses the position as the page id.
 */
package com.android.melvodor.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.melvodor.fragment.NewFeatureScreenOne;
import com.android.melvodor.fragment.NewFeatureScreenThree;
import com.android.melvodor.fragment.NewFeatureScreenTwo;

public class NewFeatureAdapter extends FragmentPagerAdapter {

    /**
     * Only the length of this array is used here, and it fixes the page count at three.
     */
    protected static final String[] TITLES = new String[] {"OFFLINE","OUTBOX","SOCIAL"};

    Context mContext;
    private int mCount = TITLES.length;

    public NewFeatureAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    NewFeatureScreenOne newFeature1;
    NewFeatureScreenTwo  newFeature2;
    NewFeatureScreenThree newFeature3;

    /**
     * Positions 0, 1 and 2 map to screens one, two and three, and any other position returns null.
     */
    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            if(newFeature1 == null){
                newFeature1 = new NewFeatureScreenOne();
            }
            return newFeature1;

        }else if(position == 1){
            if(newFeature2 == null){
                newFeature2 = new NewFeatureScreenTwo();
            }
            return newFeature2;

        }else if(position == 2){
            if(newFeature3 == null){
                newFeature3 = new NewFeatureScreenThree();
            }
            return newFeature3;
        }
        return null;
    }

    /**
     * The position is used as the id, so a page keeps the same id as long as it stays at the same
     * position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
