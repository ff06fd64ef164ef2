/*
 * Holds the score figures of one evaluation as plain mutable fields: a maximum, the user's score,
 * earned and deducted parts, a percentage, and a detractor score with a flag marking whether it
 * applies. Values come from the constructor or the setters and are read back exactly as given,
 * with nothing derived from one another.
 */
package com.android.melvodor.model.evaluation;

public class WooqScore {
    double maxScore;
    double yourScore;
    double earnedScore;
    double deductedScore;
    double percentageScore;
    double detractoredScore = (Double.MAX_VALUE);
    /**
     * Starts false on every new instance because the constructor does not take it; only
     * setDetractored changes it.
     */
    boolean isDetractored = false;

    /**
     * Takes every figure except the detractor flag and stores them unchecked, so no range or
     * consistency between the values is enforced.
     */
    public WooqScore(double maxScore, double yourScore, double earnedScore, double deductedScore, double percentageScore, double detractoredScore) {
        this.maxScore = maxScore;
        this.yourScore = yourScore;
        this.earnedScore = earnedScore;
        this.deductedScore = deductedScore;
        this.percentageScore = percentageScore;
        this.detractoredScore = detractoredScore;
    }

    public double getDeductedScore() { return deductedScore; }

    public double getDetractoredScore() { return detractoredScore; }

    public double getEarnedScore() { return earnedScore; }

    public double getMaxScore() { return maxScore; }

    public double getPercentageScore() { return percentageScore; }

    public double getYourScore() { return yourScore; }

    public boolean isDetractored() { return isDetractored; }

    public void setDeductedScore(double deductedScore) {
        this.deductedScore = deductedScore;
    }

    public void setDetractored(boolean detractored) { isDetractored = detractored; }

    public void setDetractoredScore(double detractoredScore) {
        this.detractoredScore = detractoredScore;
    }

    public void setEarnedScore(double earnedScore) {
        this.earnedScore = earnedScore;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public void setPercentageScore(double percentageScore) {
        this.percentageScore = percentageScore;
    }

    public void setYourScore(double yourScore) {
        this.yourScore = yourScore;
    }

    @Override
    public String toString() {
        // Lists the five main figures; detractoredScore and isDetractored are not included in the
        // text.
        return "WooqScore{" +
                "maxScore=" + maxScore +
                ", yourScore=" + yourScore +
                ", earnedScore=" + earnedScore +
                ", deductedScore=" + deductedScore +
                ", percentageScore=" + percentageScore +
                '}';
    }
}
