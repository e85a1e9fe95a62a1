/*
 * Holds one quiz as Gson binds it from a JSON object through Json.object, with a nested record for
 * the prerequisite quiz. Numeric settings and flags are ints, which read as 0 when their key is
 * absent. Text fields start as "". quizData, quizKey and customGrade stay raw strings and are not
 * parsed here. Field names are the JSON keys, so renaming one makes Gson read a different key and
 * leave the default.
 */
package ir.almelix.mpapp.models;

/** A quiz as the server sends it: settings, encoded questions (quizData) and key, prerequisite state. */
public final class Quiz {

    private int id;
    private String title = "";
    private String iconImage = "";
    private String iconCode = "";
    private String quizData = "";
    private String quizKey = "";
    private String quizExplain = "";
    private String gradeType = "";
    private String customGrade = "";
    /**
     * Unlike the int flags below, this prerequisite state is a String, so it has to be compared as
     * text.
     */
    private String isDependedQuizPassed = "";
    /**
     * This field has no initializer, so it stays null when the key is absent. Check for null
     * before reading the prerequisite's fields.
     */
    private DependedQuizData dependedQuizData;
    /**
     * Each int from here on defaults to 0 for a missing key, so an absent flag reads the same as
     * one the server sent as 0.
     */
    private int active;
    private int autoStartQuiz;
    private int minPercentToPass;
    private int negativeMarking;
    private int preventUserToGoBack;
    private int quizTimeLimit;
    private int saveResultsOnServer;
    private int timesUserTakenThisQuiz;
    private int userCanRetakeQuiz;
    private int userCanSeeDescriptiveAnswers;
    private int userCanSeeKey;
    private int userCanSeeListOfQuestions;
    private int userCanSeeOwnResult;

    /** The quiz to pass first; the server sends the user's answers to it when it keeps them. */
    public static final class DependedQuizData {
        /**
         * Being static and nested, it can be created by Gson without an outer Quiz. Its key is
         * negativeMark, not the outer negativeMarking. quizUserAnswer is "" when the JSON carries
         * no answers.
         */
        private int id;
        private String title = "";
        private String quizKey = "";
        private String quizUserAnswer = "";
        private int minPercentToPass;
        private int negativeMark;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getQuizKey() {
            return quizKey;
        }

        public String getQuizUserAnswer() {
            return quizUserAnswer;
        }

        public int getMinPercentToPass() {
            return minPercentToPass;
        }

        public int getNegativeMark() {
            return negativeMark;
        }
    }

    /** @throws com.google.gson.JsonParseException when json is not a JSON object */
    public static Quiz fromJson(String json) {
        return Json.object(json, Quiz.class);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getQuizData() {
        return quizData;
    }

    public String getQuizKey() {
        return quizKey;
    }

    public String getQuizExplain() {
        return quizExplain;
    }

    public String getGradeType() {
        return gradeType;
    }

    public String getCustomGrade() {
        return customGrade;
    }

    public String getIsDependedQuizPassed() {
        return isDependedQuizPassed;
    }

    /**
     * Returns the field as stored, so it can be null (see the field).
     */
    public DependedQuizData getDependedQuizData() {
        return dependedQuizData;
    }

    public int getActive() {
        return active;
    }

    public int getAutoStartQuiz() {
        return autoStartQuiz;
    }

    public int getMinPercentToPass() {
        return minPercentToPass;
    }

    public int getNegativeMarking() {
        return negativeMarking;
    }

    public int getPreventUserToGoBack() {
        return preventUserToGoBack;
    }

    public int getQuizTimeLimit() {
        return quizTimeLimit;
    }

    public int getSaveResultsOnServer() {
        return saveResultsOnServer;
    }

    public int getTimesUserTakenThisQuiz() {
        return timesUserTakenThisQuiz;
    }

    public int getUserCanRetakeQuiz() {
        return userCanRetakeQuiz;
    }

    public int getUserCanSeeDescriptiveAnswers() {
        return userCanSeeDescriptiveAnswers;
    }

    public int getUserCanSeeKey() {
        return userCanSeeKey;
    }

    public int getUserCanSeeListOfQuestions() {
        return userCanSeeListOfQuestions;
    }

    public int getUserCanSeeOwnResult() {
        return userCanSeeOwnResult;
    }
}
