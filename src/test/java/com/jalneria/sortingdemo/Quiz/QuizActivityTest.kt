/*
 * Plays the first two questions of QuizActivity and checks the score, the explanation panel and
 * the question counter.
 */
package com.jalneria.sortingdemo.Quiz

import android.view.View
import android.widget.TextView
import com.jalneria.sortingdemo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {

    /**
     * The four option views, in the order of QuizQuestion.options, so an index from right picks
     * the matching view.
     */
    private val options = listOf(R.id.option1, R.id.option2, R.id.option3, R.id.option4)

    /**
     * Index of the option whose id equals solutionId, or -1 if none does.
     */
    private fun right(question: QuizQuestion) = question.options.indexOfFirst { it.id == question.solutionId }

    @Test
    fun aRightThenAWrongAnswerScoresOneOfTwo() {
        val quiz = Robolectric.buildActivity(QuizActivity::class.java).setup().get()
        assertEquals(5, quiz.questions.size)
        val score = quiz.findViewById<TextView>(R.id.score)
        assertEquals("0/5", score.text.toString())

        val explanation = quiz.findViewById<View>(R.id.explanation)
        assertEquals(View.GONE, explanation.visibility)
        val right = right(quiz.questions[0])
        quiz.findViewById<View>(options[right]).performClick()
        assertEquals("1/5", score.text.toString())
        assertEquals(View.VISIBLE, explanation.visibility)
        // (right + 1) % 4 is always another option, with 3 wrapping to 0. A second answer to the
        // same question must not change the score.
        quiz.findViewById<View>(options[(right + 1) % 4]).performClick()
        assertEquals("1/5", score.text.toString())

        quiz.findViewById<View>(R.id.next).performClick()
        // A wrong answer on question two keeps the score at 1/5, and the question text must carry
        // the 2. prefix.
        val wrong = (right(quiz.questions[1]) + 1) % 4
        quiz.findViewById<View>(options[wrong]).performClick()
        assertEquals("1/5", score.text.toString())
        assertTrue(quiz.findViewById<TextView>(R.id.question).text.startsWith("2. "))
    }
}
