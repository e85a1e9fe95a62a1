/*
 * Shows a finished quiz's result from the extras that QuizActivity set. onCreate picks where the
 * answers come from: with saveResultOnServer set to 1 it asks the server for user_answers, and the
 * decoded reply reaches showResult through onSuccess; otherwise showResult runs at once with the
 * answers last stored on the device. showResult turns the answers and the quiz key into a percent,
 * then into a grade chosen by gradeType, and shows passed or failed against minGradeToPass.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import databinding.QuizResultsActivityViews;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.QuizCustomGrade;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import network.RequestHelper;
import styling.WindowStyler;

/**
 * A quiz's result from QuizActivity's extras: the last answers (on the device, or from the server
 * for quizzes it saves) as percent, grade and passed or failed; and whether time ran out.
 */
public class QuizResultsActivity extends AppCompatActivity implements OnlineDAO.OnlineBs5Listener {

    public AppSession session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public OnlineDAO onlineDao;
    public QuizResultsActivityViews binding;
    public final NativeStringParser stringParser = new NativeStringParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is opened with its database, which getLastUserAnswers reads; onDestroy
        // closes it.
        session = new AppSession(this, AppSession.WITH_DATABASE);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        binding = QuizResultsActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());
        binding.titleText.setText(getIntent().getStringExtra("title"));
        // timeup is compared as the string "1". Calling equals on the literal also covers a
        // missing extra.
        if ("1".equals(getIntent().getStringExtra("timeup"))) {
            binding.timeUpText.setVisibility(View.VISIBLE);
        }
        int quizId = getIntent().getIntExtra("quizId", 0);
        if (getIntent().getIntExtra("saveResultOnServer", 0) == 1) {
            onlineDao = new OnlineDAO(rootConfig.getAppText(), appConfig, this, this);
            onlineDao.api.send(new MajorRequestJson(onlineDao.apiKey, "Quiz", "user_answers", RequestHelper.createParams("id", String.valueOf(quizId), "user_id", session.getUserId())))
                    .enqueue(new OnlineBs5Callback(onlineDao, this));
        } else {
            showResult(session.getLastUserAnswers(quizId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        session.close();
    }

    @Override
    public void onSuccess(Bs5Response response) {
        // The answers arrive as a string in the data field. It is decoded with the same parser
        // before being parsed as a list.
        showResult(QuizKeyModel.fromJsonArray(stringParser.decode(response.getData().getAsString())));
    }

    @Override
    public void onError(SimpleError error) {
        // A failed fetch only sets the status text; the percent and the grade stay empty.
        binding.statusText.setText(error.getErrorMessage());
    }

    public void showResult(List<QuizKeyModel> answers) {
        // Unless userCanSeeOwnResult is 1, only the saved notice shows and no percent is worked
        // out.
        if (getIntent().getIntExtra("userCanSeeOwnResult", 0) != 1) {
            binding.statusText.setText(R.string.quiz_answers_saved);
            return;
        }
        float percent = AppUtil.calculateResultPercent(getIntent().getIntExtra("negativeMark", 0), stringParser, getIntent().getStringExtra("quizKey"), answers);
        binding.percentText.setText(getString(R.string.quiz_result_percent, format(percent) + " %"));
        String gradeType = getIntent().getStringExtra("gradeType").trim();
        String grade;
        if (gradeType.equals("iran")) {
            // The Iranian grade is out of 20, so percent / 5 turns 87.5 % into 17.5.
            grade = getString(R.string.quiz_result_out_of_20, format(percent / 5));
        } else if (gradeType.equals("custom")) {
            // The custom label is looked up by the percent truncated to an int, so 79.9 counts as
            // 79.
            grade = AppUtil.getCustomGradeLabel((int) percent, QuizCustomGrade.fromJsonArray(getIntent().getStringExtra("customGrade")));
        } else {
            grade = format(percent) + " %";
        }
        binding.gradeText.setText(getString(R.string.quiz_result_grade, grade));
        // Passing compares the unrounded percent, so 59.996 fails a minimum of 60 even though it
        // displays as 60. A missing minimum of 0 lets every result pass.
        boolean passed = percent >= getIntent().getIntExtra("minGradeToPass", 0);
        binding.statusText.setText(passed ? R.string.quiz_passed : R.string.quiz_failed);
        // Opaque ARGB colours: green when passed, red when failed.
        binding.statusText.setTextColor(passed ? 0xFF2E7D32 : 0xFFC62828);
    }

    /** The number with at most two decimals, in the configured digits. */
    public String format(float number) {
        // new BigDecimal(float) takes the float's exact binary value before rounding to two places
        // with half-even rounding. stripTrailingZeros followed by toPlainString turns 75.50 into
        // 75.5 and 80.00 into 80 rather than 8E+1.
        return AppUtil.formatDigits(appConfig, new BigDecimal(number).setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString());
    }
}
