// Small replacement written for this app from its calls, standing in for the onboarding library
// (com.codemybrainsout.onboarder) that is not served here: one page of the tour.
package com.codemybrainsout.onboarder;

/**
 * A tour page: title and description string resources, an image, and colour resources
 * (0 means "keep the default").
 */
public class AhoyOnboarderCard {

    private final int title;
    private final int description;
    private final int imageResourceId;
    private int backgroundColor;
    private int titleColor;
    private int descriptionColor;

    public AhoyOnboarderCard(int title, int description, int imageResourceId) {
        this.title = title;
        this.description = description;
        this.imageResourceId = imageResourceId;
    }

    /** Colour resource id of the card itself. */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** Colour resource id of the title text. */
    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    /** Colour resource id of the description text. */
    public void setDescriptionColor(int color) {
        this.descriptionColor = color;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getDescriptionColor() {
        return descriptionColor;
    }
}
