package app.exam.callback;

/**
 * Told by ExamQuestionAdapter's option rows when the chosen options of a question change; answer
 * holds the chosen letters ("" when none is chosen).
 */
public interface AnswerSelectCallback {
    void onAnswerSelected(int position, String questionId, String answer, int type);
}
