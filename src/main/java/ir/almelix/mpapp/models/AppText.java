/*
 * Holds the app's user-facing texts as Strings, which Gson fills from the appText object of the
 * root config and RootConfig.toJson writes back out. Each field matches the JSON key of the same
 * name and has only a getter, so the texts are fixed once the config is read. When the root JSON
 * has no appText key, RootConfig keeps its own new AppText, whose every text is "". Nothing here
 * translates, trims or formats a text.
 */
package ir.almelix.mpapp.models;

/**
 * UI texts of the app, read from the root config.
 */
public final class AppText {

    /**
     * A text whose key is missing stays "", so a dialog built from it shows an empty message
     * instead of failing on null. Field names are the keys, so renaming one, for example to
     * shorten this long name, makes it read a different key and fall back to "".
     */
    private String afterFinishYouCantEditAnswersAreYouSureToFinishQuiz = "";
    private String areYouLeavingOtpVerify = "";
    private String areYouLeavingQuiz = "";
    private String areYouSure = "";
    private String areYouSureToFinishQuiz = "";
    private String areYouSureToSubmitReturnReqWithBelowExplain = "";
    private String areYouSureYouWantToStartTheQuiz = "";
    /**
     * Short button labels sit in the same flat list as full sentences. A label's key has to match
     * the field name exactly, like every other key.
     */
    private String cancel = "";
    private String changeEmail = "";
    private String changePhone = "";
    private String dependedQuiz = "";
    private String editExplain = "";
    private String emailAddedSuccessfully = "";
    private String emailAddressIsNotValid = "";
    private String emailChangedSuccessfully = "";
    private String emailIsVerified = "";
    private String emailVerifiedSuccessfully = "";
    private String error = "";
    private String exitQuiz = "";
    private String fieldsCantBeEmpty = "";
    private String finishTheExam = "";
    private String finishingQuizWithSubmitData = "";
    private String formNeedLoginDesc = "";
    private String gotoDependedQuiz = "";
    private String isRequired = "";
    private String jumpToNextQuestion = "";
    private String jumpToPreviousQuestion = "";
    private String login = "";
    private String messageIsTooShort = "";
    private String minimumGradeToPassTheExam = "";
    private String minutes = "";
    /**
     * Returned unformatted. The server text is passed through unchanged, so any substitution of
     * values into it is up to the caller.
     */
    private String multiplyXInXIs = "";
    private String mustBeAtLeastXCharacters = "";
    private String ok = "";
    private String otpCantBeEmpty = "";
    private String passDependedQuizFirstBeforeStartThisQuiz = "";
    private String phoneAddedSuccessfully = "";
    private String phoneChangedSuccessfully = "";
    private String phoneIsVerified = "";
    private String phoneVerifiedSuccessfully = "";
    private String pleaseEnterCaptcha = "";
    private String pleaseEnterExplainField = "";
    private String pleaseLoginToTakeTheExam = "";
    private String pollHasEnded = "";
    private String questionCount = "";
    private String questionDuration = "";
    private String quizExplain = "";
    private String quizIsNotActive = "";
    private String quizStartBtn = "";
    private String resendForm = "";
    private String retry = "";
    private String showQuizAnswerKey = "";
    private String showQuizDescriptiveAnswers = "";
    private String showResult = "";
    private String start = "";
    private String startingQuiz = "";
    private String submitRequest = "";
    private String submittingRequest = "";
    private String success = "";
    private String today = "";
    private String warning = "";
    private String wrongCaptcha = "";
    /**
     * As with every field, the case of the JSON key must match the field name exactly for Gson to
     * fill it.
     */
    private String xOfYQuestionsAnswered = "";
    private String yes = "";
    private String youAlreadyTakenThisQuiz = "";
    private String youAlreadyTakenThisQuizNTimes = "";
    private String youCantRetakeTheExam = "";
    private String youDidNotAnsweredXQuestionsAreYouSureFinishingExam = "";
    private String youNeedLoginToVote = "";

    /**
     * Each getter returns its field unchanged. There is no fallback to a built-in text, so an
     * absent key reaches the screen as "".
     */
    public String getAfterFinishYouCantEditAnswersAreYouSureToFinishQuiz() {
        return afterFinishYouCantEditAnswersAreYouSureToFinishQuiz;
    }

    public String getAreYouLeavingOtpVerify() {
        return areYouLeavingOtpVerify;
    }

    public String getAreYouLeavingQuiz() {
        return areYouLeavingQuiz;
    }

    public String getAreYouSure() {
        return areYouSure;
    }

    public String getAreYouSureToFinishQuiz() {
        return areYouSureToFinishQuiz;
    }

    public String getAreYouSureToSubmitReturnReqWithBelowExplain() {
        return areYouSureToSubmitReturnReqWithBelowExplain;
    }

    public String getAreYouSureYouWantToStartTheQuiz() {
        return areYouSureYouWantToStartTheQuiz;
    }

    public String getCancel() {
        return cancel;
    }

    public String getChangeEmail() {
        return changeEmail;
    }

    public String getChangePhone() {
        return changePhone;
    }

    public String getDependedQuiz() {
        return dependedQuiz;
    }

    public String getEditExplain() {
        return editExplain;
    }

    public String getEmailAddedSuccessfully() {
        return emailAddedSuccessfully;
    }

    public String getEmailAddressIsNotValid() {
        return emailAddressIsNotValid;
    }

    public String getEmailChangedSuccessfully() {
        return emailChangedSuccessfully;
    }

    public String getEmailIsVerified() {
        return emailIsVerified;
    }

    public String getEmailVerifiedSuccessfully() {
        return emailVerifiedSuccessfully;
    }

    public String getError() {
        return error;
    }

    public String getExitQuiz() {
        return exitQuiz;
    }

    public String getFieldsCantBeEmpty() {
        return fieldsCantBeEmpty;
    }

    public String getFinishTheExam() {
        return finishTheExam;
    }

    public String getFinishingQuizWithSubmitData() {
        return finishingQuizWithSubmitData;
    }

    public String getFormNeedLoginDesc() {
        return formNeedLoginDesc;
    }

    public String getGotoDependedQuiz() {
        return gotoDependedQuiz;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getJumpToNextQuestion() {
        return jumpToNextQuestion;
    }

    public String getJumpToPreviousQuestion() {
        return jumpToPreviousQuestion;
    }

    public String getLogin() {
        return login;
    }

    public String getMessageIsTooShort() {
        return messageIsTooShort;
    }

    public String getMinimumGradeToPassTheExam() {
        return minimumGradeToPassTheExam;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getMultiplyXInXIs() {
        return multiplyXInXIs;
    }

    public String getMustBeAtLeastXCharacters() {
        return mustBeAtLeastXCharacters;
    }

    public String getOk() {
        return ok;
    }

    public String getOtpCantBeEmpty() {
        return otpCantBeEmpty;
    }

    public String getPassDependedQuizFirstBeforeStartThisQuiz() {
        return passDependedQuizFirstBeforeStartThisQuiz;
    }

    public String getPhoneAddedSuccessfully() {
        return phoneAddedSuccessfully;
    }

    public String getPhoneChangedSuccessfully() {
        return phoneChangedSuccessfully;
    }

    public String getPhoneIsVerified() {
        return phoneIsVerified;
    }

    public String getPhoneVerifiedSuccessfully() {
        return phoneVerifiedSuccessfully;
    }

    public String getPleaseEnterCaptcha() {
        return pleaseEnterCaptcha;
    }

    public String getPleaseEnterExplainField() {
        return pleaseEnterExplainField;
    }

    public String getPleaseLoginToTakeTheExam() {
        return pleaseLoginToTakeTheExam;
    }

    public String getPollHasEnded() {
        return pollHasEnded;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getQuestionDuration() {
        return questionDuration;
    }

    public String getQuizExplain() {
        return quizExplain;
    }

    public String getQuizIsNotActive() {
        return quizIsNotActive;
    }

    public String getQuizStartBtn() {
        return quizStartBtn;
    }

    public String getResendForm() {
        return resendForm;
    }

    public String getRetry() {
        return retry;
    }

    public String getShowQuizAnswerKey() {
        return showQuizAnswerKey;
    }

    public String getShowQuizDescriptiveAnswers() {
        return showQuizDescriptiveAnswers;
    }

    public String getShowResult() {
        return showResult;
    }

    public String getStart() {
        return start;
    }

    public String getStartingQuiz() {
        return startingQuiz;
    }

    public String getSubmitRequest() {
        return submitRequest;
    }

    public String getSubmittingRequest() {
        return submittingRequest;
    }

    public String getSuccess() {
        return success;
    }

    public String getToday() {
        return today;
    }

    public String getWarning() {
        return warning;
    }

    public String getWrongCaptcha() {
        return wrongCaptcha;
    }

    public String getXOfYQuestionsAnswered() {
        return xOfYQuestionsAnswered;
    }

    public String getYes() {
        return yes;
    }

    public String getYouAlreadyTakenThisQuiz() {
        return youAlreadyTakenThisQuiz;
    }

    public String getYouAlreadyTakenThisQuizNTimes() {
        return youAlreadyTakenThisQuizNTimes;
    }

    public String getYouCantRetakeTheExam() {
        return youCantRetakeTheExam;
    }

    public String getYouDidNotAnsweredXQuestionsAreYouSureFinishingExam() {
        return youDidNotAnsweredXQuestionsAreYouSureFinishingExam;
    }

    public String getYouNeedLoginToVote() {
        return youNeedLoginToVote;
    }

    /**
     * Declared after the getters but mapped the same way. Gson matches by name, so neither field
     * order in the class nor key order in the JSON matters.
     */
    private String fileIsTooLarge = "";

    /**
     * Like the others, returns "" when the root config had no such key.
     */
    public String getFileIsTooLarge() {
        return fileIsTooLarge;
    }
}
