/*
 * Holds the app's appearance settings, flags, link settings and payment gateways as one flat
 * object that Gson fills by reflection when RootConfig.fromJson reads the root config, and writes
 * back out in RootConfig.toJson. Each field is matched to the JSON key of the same name. There are
 * no setters, so after parsing the values change only when a new RootConfig is read. Every scalar
 * value is kept as a String, flags and numbers included, so callers compare or parse them where
 * they use them. When the root JSON has no appConfig key, RootConfig keeps its own new AppConfig
 * with every value "".
 */
package ir.almelix.mpapp.models;

import java.util.ArrayList;

/**
 * Colours, flags and actions of the app, read from the root config.
 */
public final class AppConfig {

    /**
     * Every field starts as "", and Gson builds the object through the implicit no-argument
     * constructor, so a key missing from the JSON leaves "" and the getter never returns null for
     * an absent setting. No field carries a serialized-name annotation, so field names are the
     * JSON keys. Renaming a field, even to change its spelling, makes it read a different key and
     * silently fall back to "".
     */
    private String actionBarColor = "";
    /**
     * Though the name points to a size, the value is a String like the rest. A caller that
     * converts it must handle "" and non-numeric text itself.
     */
    private String appEnvironmentCardRadius = "";
    private String appEnvironmentTextColor = "";
    private String appLayoutsDirection = "";
    private String appOnButtonTextColor = "";
    /**
     * As with forceUpdate, a flag is text. Nothing here turns it into a boolean, so the reader
     * compares the string.
     */
    private String appStartWithDarkTheme = "";
    private String backArrowIconCode = "";
    private String darkThemeMainActionbarBackgroundColor = "";
    private String dialogHeaderColor = "";
    private String dialogNegativeBtnColor = "";
    private String dialogNeutralBtnColor = "";
    private String dialogTextColor = "";
    private String editProfileChangeBtnColor = "";
    private String editProfileChangeBtnTextColor = "";
    private String editProfileVerifiedIconColor = "";
    private String fontOfAppEnvironment = "";
    private String formSuccessfullySubmittedIcon = "";
    private String lightActionBar = "";
    private String loadingColor = "";
    private String loadingModel = "";
    private String loadingViewBackgroundColor = "";
    private String mainAppElementsColor = "";
    private String navigationbarLightMode = "";
    private String nextQuestionBackgroundColor = "";
    private String nextQuestionIconCode = "";
    private String notificationbarColor = "";
    private String notificationbarLightMode = "";
    /**
     * Stored exactly as given. Nothing here fills in, joins or checks the address.
     */
    private String orderTrackingPostUrlWithId = "";
    /**
     * The payment licence settings come as two Data/Type pairs. Each field is filled on its own,
     * so one half of a pair can be present while the other is "".
     */
    private String paymentLicence3IntentData = "";
    private String paymentLicence3IntentType = "";
    private String paymentLicence4IntentData = "";
    private String paymentLicence4IntentType = "";
    private String previousQuestionBackgroundColor = "";
    private String previousQuestionIconCode = "";
    private String quizActivityBackupAnswersOnActivityPause = "";
    private String quizActivityHideActionbar = "";
    private String quizActivityImageZoomBackgroundColor = "";
    private String quizActivityQuizHostingBackgroundColor = "";
    private String quizActivityStartExamColor = "";
    private String quizActivityStarterBackgroundColor = "";
    private String quizAnsweredProgressbarActive = "";
    private String quizAnsweredProgressbarColor = "";
    private String quizTimerProgressbarActive = "";
    private String quizTimerProgressbarBacgroundColor = "";
    private String quizTimerProgressbarColor = "";
    private String startEndLoadingBackgroundColor = "";
    /**
     * The update-button settings are four Data values and four Type values, one of each per
     * suffix. A caller picks the pair that matches its suffix, and any of the eight can be "" when
     * its key is absent.
     */
    private String updateButtonIntentDataBazaar = "";
    private String updateButtonIntentDataGoogleplay = "";
    private String updateButtonIntentDataMyket = "";
    private String updateButtonIntentDataPrivate = "";
    private String updateButtonIntentTypeBazaar = "";
    private String updateButtonIntentTypeGoogleplay = "";
    private String updateButtonIntentTypeMyket = "";
    private String updateButtonIntentTypePrivate = "";
    /**
     * Declaration order has no effect on which JSON key fills a field, because Gson matches by
     * name.
     */
    private String secureWindow = "";

    /**
     * Each getter returns its stored string as is. There is no trimming, parsing or fallback
     * beyond the "" start value.
     */
    public String getActionBarColor() {
        return actionBarColor;
    }

    public String getAppEnvironmentCardRadius() {
        return appEnvironmentCardRadius;
    }

    public String getAppEnvironmentTextColor() {
        return appEnvironmentTextColor;
    }

    public String getAppLayoutsDirection() {
        return appLayoutsDirection;
    }

    public String getAppOnButtonTextColor() {
        return appOnButtonTextColor;
    }

    public String getAppStartWithDarkTheme() {
        return appStartWithDarkTheme;
    }

    public String getBackArrowIconCode() {
        return backArrowIconCode;
    }

    public String getDarkThemeMainActionbarBackgroundColor() {
        return darkThemeMainActionbarBackgroundColor;
    }

    public String getDialogHeaderColor() {
        return dialogHeaderColor;
    }

    public String getDialogNegativeBtnColor() {
        return dialogNegativeBtnColor;
    }

    public String getDialogNeutralBtnColor() {
        return dialogNeutralBtnColor;
    }

    public String getDialogTextColor() {
        return dialogTextColor;
    }

    public String getEditProfileChangeBtnColor() {
        return editProfileChangeBtnColor;
    }

    public String getEditProfileChangeBtnTextColor() {
        return editProfileChangeBtnTextColor;
    }

    public String getEditProfileVerifiedIconColor() {
        return editProfileVerifiedIconColor;
    }

    public String getFontOfAppEnvironment() {
        return fontOfAppEnvironment;
    }

    public String getFormSuccessfullySubmittedIcon() {
        return formSuccessfullySubmittedIcon;
    }

    public String getLightActionBar() {
        return lightActionBar;
    }

    public String getLoadingColor() {
        return loadingColor;
    }

    public String getLoadingModel() {
        return loadingModel;
    }

    public String getLoadingViewBackgroundColor() {
        return loadingViewBackgroundColor;
    }

    public String getMainAppElementsColor() {
        return mainAppElementsColor;
    }

    public String getNavigationbarLightMode() {
        return navigationbarLightMode;
    }

    public String getNextQuestionBackgroundColor() {
        return nextQuestionBackgroundColor;
    }

    public String getNextQuestionIconCode() {
        return nextQuestionIconCode;
    }

    public String getNotificationbarColor() {
        return notificationbarColor;
    }

    public String getNotificationbarLightMode() {
        return notificationbarLightMode;
    }

    public String getOrderTrackingPostUrlWithId() {
        return orderTrackingPostUrlWithId;
    }

    public String getPaymentLicence3IntentData() {
        return paymentLicence3IntentData;
    }

    public String getPaymentLicence3IntentType() {
        return paymentLicence3IntentType;
    }

    public String getPaymentLicence4IntentData() {
        return paymentLicence4IntentData;
    }

    public String getPaymentLicence4IntentType() {
        return paymentLicence4IntentType;
    }

    public String getPreviousQuestionBackgroundColor() {
        return previousQuestionBackgroundColor;
    }

    public String getPreviousQuestionIconCode() {
        return previousQuestionIconCode;
    }

    public String getQuizActivityBackupAnswersOnActivityPause() {
        return quizActivityBackupAnswersOnActivityPause;
    }

    public String getQuizActivityHideActionbar() {
        return quizActivityHideActionbar;
    }

    public String getQuizActivityImageZoomBackgroundColor() {
        return quizActivityImageZoomBackgroundColor;
    }

    public String getQuizActivityQuizHostingBackgroundColor() {
        return quizActivityQuizHostingBackgroundColor;
    }

    public String getQuizActivityStartExamColor() {
        return quizActivityStartExamColor;
    }

    public String getQuizActivityStarterBackgroundColor() {
        return quizActivityStarterBackgroundColor;
    }

    public String getQuizAnsweredProgressbarActive() {
        return quizAnsweredProgressbarActive;
    }

    public String getQuizAnsweredProgressbarColor() {
        return quizAnsweredProgressbarColor;
    }

    public String getQuizTimerProgressbarActive() {
        return quizTimerProgressbarActive;
    }

    public String getQuizTimerProgressbarBacgroundColor() {
        return quizTimerProgressbarBacgroundColor;
    }

    public String getQuizTimerProgressbarColor() {
        return quizTimerProgressbarColor;
    }

    public String getStartEndLoadingBackgroundColor() {
        return startEndLoadingBackgroundColor;
    }

    public String getUpdateButtonIntentDataBazaar() {
        return updateButtonIntentDataBazaar;
    }

    public String getUpdateButtonIntentDataGoogleplay() {
        return updateButtonIntentDataGoogleplay;
    }

    public String getUpdateButtonIntentDataMyket() {
        return updateButtonIntentDataMyket;
    }

    public String getUpdateButtonIntentDataPrivate() {
        return updateButtonIntentDataPrivate;
    }

    public String getUpdateButtonIntentTypeBazaar() {
        return updateButtonIntentTypeBazaar;
    }

    public String getUpdateButtonIntentTypeGoogleplay() {
        return updateButtonIntentTypeGoogleplay;
    }

    public String getUpdateButtonIntentTypeMyket() {
        return updateButtonIntentTypeMyket;
    }

    public String getUpdateButtonIntentTypePrivate() {
        return updateButtonIntentTypePrivate;
    }

    public String getSecureWindow() {
        return secureWindow;
    }

    /** The payment gateways offered, in the order their rows show. */
    private ArrayList<GatewaysItem> gateways = new ArrayList<>();

    /**
     * Returns the list the config itself holds, not a copy. Adding or removing items through it
     * changes what later callers and RootConfig.toJson see. When the JSON has no gateways key,
     * this is the empty list created with the field.
     */
    public ArrayList<GatewaysItem> getGateways() {
        return gateways;
    }

    /** The newest version code of the app; the main screen offers an update when it is above the app's. */
    private String latestVersionCode = "";
    /** "1": the update can't be put off. */
    private String forceUpdate = "";

    /**
     * The value is text, so compare it as a number. As strings "9" sorts above "10", while as
     * integers 10 is above 9. An absent key leaves "", which Integer.parseInt rejects with
     * NumberFormatException, so a caller that parses it must handle that case.
     */
    public String getLatestVersionCode() {
        return latestVersionCode;
    }

    /**
     * Compare as text, for example "1".equals(getForceUpdate()). The "" left by an absent key
     * compares unequal, so the update then counts as one that can be put off.
     */
    public String getForceUpdate() {
        return forceUpdate;
    }
}
