/*
 * Binds one exam question per row: it numbers the row by adapter position, renders the question
 * HTML, shows a type label, fills an image strip and builds the option tags for a FlowTagLayout.
 * Each convert call replaces optionAdapter and questionImages with the current row's values, so
 * these fields always describe the row bound last. In answer mode the analysis area is hidden and
 * every option's fourth TagModel flag is true. Otherwise that flag is true only when the user's
 * answer equals the correct answer. Tag taps go to ExamTagSelectListener, which receives this
 * adapter, the holder and the item.
 */
package com.cyritro.edu.feature.exam.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.exam.imageview.ExamTagSelectListener
import app.exam.imageview.HtmlImageGetter
import app.exam.imageview.PhotoViewerClickListener
import app.ui.tag.TagListAdapter
import app.ui.tag.TagModel
import app.util.ConfigUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hhl.library.FlowTagLayout
import com.cyritro.edu.R
import com.cyritro.edu.entity.ExamQuestionItemEntity
import com.cyritro.edu.entity.ImageModel
import com.cyritro.edu.widget.BamAutoLineList
import app.exam.callback.AnswerSelectCallback
import image.request.ImageLoader
import kotlin.math.min

class ExamQuestionAdapter(layoutResId: Int, isAnswerModel: Boolean) :
    BaseQuickAdapter<ExamQuestionItemEntity, ExamQuestionAdapter.ViewHolder>(layoutResId) {

    /**
     * A fresh instance is created on every convert call, so this refers to the options of the row
     * bound most recently.
     */
    var optionAdapter: TagListAdapter<TagModel>? = null
    /**
     * The default true is replaced by the constructor argument in the init block.
     */
    var isAnswerModel = true
    var answerCallback: AnswerSelectCallback? = null


    /**
     * Holds the images of the row being bound; the click listeners built in the same convert call
     * read their URLs from it.
     */
    var questionImages: kotlin.collections.ArrayList<ImageModel>? = null



    override fun convert(viewHolder: ViewHolder, item: ExamQuestionItemEntity?) {
        optionAdapter = TagListAdapter(mContext)

        viewHolder.optionLayout.setIsAnswerModel(isAnswerModel)
        // 多选题用多选模式，其余用单选模式
        viewHolder.optionLayout.setTagCheckedMode(
            if (item?.type != 2) {
                // A null item, or any type other than 2, gets mode 1.
                1
            } else {
                2
            }
        )
        viewHolder.analysisLayout.visibility = if (isAnswerModel) View.GONE else View.VISIBLE
        viewHolder.answerText.text = item?.answer
        viewHolder.analysisText.text = "答案分析：${item?.analysis}"
        viewHolder.optionLayout.setAdapter(optionAdapter)
        // The prefix is the 1-based adapter position followed by full-width spaces; the question
        // HTML is trimmed, null becomes empty text, and embedded images are fetched through
        // HtmlImageGetter.
        viewHolder.questionText.text = TextUtils.concat("${viewHolder.adapterPosition + 1}、　　　 ", Html.fromHtml(item?.question?.trim() ?: "", HtmlImageGetter(), null))
        // A null type reads index 0, which is the empty label; 1, 2 and 3 pick the other labels in
        // typeNames.
        viewHolder.typeTag.text = typeNames[item?.type ?: 0]

        viewHolder.numberText.text = "${viewHolder.adapterPosition + 1}、"
        val imgLayout = viewHolder.imageList
        val imgs = item?.questionImg
        imgLayout.visibility =  if (imgs == null || imgs.isEmpty()) View.GONE else View.VISIBLE
        questionImages = imgs



        if (imgs != null &&  imgs.isNotEmpty()){

            // Clears image views left from an earlier binding of this recycled holder before
            // adding one view per image.
            imgLayout.removeAllViews()
                for (i in 0 until imgs.size) {

                    val model: ImageModel = imgs[i]
                    val imageItem = (mContext as AppCompatActivity).layoutInflater.inflate(R.layout.item_auto_line, null)

                    val pic: ImageView = imageItem.findViewById(R.id.img)
                    val imgNumber: TextView = imageItem.findViewById(R.id.tv_number)
                    // Captions are numbered from 1 in list order.
                    imgNumber.setText("图"+(i+1))
                    val imageFrame: RelativeLayout = imageItem.findViewById(R.id.rl_layout)
                    val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )


                    layoutParams.height = ConfigUtils.dpToPx(mContext, 110f)
                    val imgWidth = model.width?:0
                    val imgHeight = model.height?:1
                    // Height is fixed at 110 dp and width follows the aspect ratio, using integer
                    // math. For example, 330 px high with an 800x600 image gives 440 px, capped at
                    // the screen width minus 40 dp. A missing width gives 0 and a missing height divides by 1.
                    layoutParams.width = min(
                        layoutParams.height * imgWidth / imgHeight,
                        (mContext.resources.displayMetrics.widthPixels - ConfigUtils.dpToPx(mContext, 40f))
                    )

                    // Picture and frame share one params object, so both get the same computed
                    // box, and CENTER_CROP fills it.
                    pic.layoutParams = layoutParams
                    pic.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageFrame.layoutParams = layoutParams


                    // 添加监听器
                    val imageUrls = ArrayList<String>()
                    // Every image gets the full URL list of the question, with null URLs stored as
                    // empty strings. Index i tells the viewer which image was tapped.
                    for ( img in questionImages!!) {
                        imageUrls.add(img.url ?: "")
                    }
                    imageFrame.setOnClickListener(
                        PhotoViewerClickListener(
                            this,
                            i,
                            imageUrls
                        )
                    )




                    // Each image is loaded into its own view before that view is appended to the
                    // strip.
                    ImageLoader.getInstance().loadImage(model.url, pic)
                    imgLayout.addView(imageItem)
                }
            }



        // Gets this adapter, the holder and the item, so the handler can act on this exact row.
        viewHolder.optionLayout.setOnTagSelectListener(ExamTagSelectListener(this,viewHolder,item))

            val data = ArrayList<TagModel>()
            // The option list must be non-null, and it can hold at most seven entries because
            // letters come from optionChars by the same index.
            for (i in item?.option!!.indices) {
                // Commas are stripped from the correct answer, so "A,C" becomes "AC"; the user's
                // answer is compared unchanged.
                val correctAnswer = item.answer?.replace(",","")
                // Arguments are letter, option text, "chosen" when user_answer contains the
                // letter, and a flag. With answer "A,C", user answer "AC" sets the flag and "CA"
                // does not, because the strings must match exactly.
                val model = TagModel(
                    optionChars[i],
                    item.option!![i],
                    item.user_answer?.contains(optionChars[i]) == true,
                    isAnswerModel || (!TextUtils.isEmpty(correctAnswer) && item.user_answer == correctAnswer)
                )
                data.add(model)
            }

        // The tags are added after setAdapter, so notifyDataSetChanged is what makes the layout
        // draw them.
        optionAdapter?.let {
            it.items.addAll(data)
            it.notifyDataSetChanged()
        }
    }


 /**
  * Looks up every child view once when the holder is created; the item layout must contain all of
  * these ids.
  */
 class ViewHolder(view: View) : BaseViewHolder(view) {
        var optionLayout      // 选项列表
                : FlowTagLayout = view.findViewById(R.id.ftl_answer_option_layout)
        var analysisLayout    // 答案分析区域
                : LinearLayout = view.findViewById(R.id.lin_answer_analysis_layout)
        var analysisText      // 答案分析文本
                : TextView = view.findViewById(R.id.tv_analysis)
        var answerText        // 正确答案
                : TextView = view.findViewById(R.id.tv_answer)
        var questionText      // 题目内容
                : TextView = view.findViewById(R.id.tv_exam_question)
        var typeTag           // 类型标签
                : TextView = view.findViewById(R.id.tv_question_tag)
        var numberText        // 题号
                : TextView = view.findViewById(R.id.v_marge)

         var imageList        // 题目图片
                 : BamAutoLineList = view.findViewById(R.id.ball_question_img_list)
    }

    companion object {
        /**
         * Option letters, indexed by option position.
         */
        val optionChars = arrayOf("A", "B", "C", "D", "E", "F", "G")
    }

    /**
     * Init blocks run in declaration order with property initializers, so this overwrites the
     * default set earlier.
     */
    init {  // 设置答案模式
        this.isAnswerModel = isAnswerModel
    }

    /**
     * Indexed by question type; index 0 is the empty label used when the type is null.
     */
    val typeNames = arrayOf("", "单选题", "多选题", "判断题")
}
