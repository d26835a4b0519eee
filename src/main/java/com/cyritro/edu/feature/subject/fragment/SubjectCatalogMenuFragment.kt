/*
 * Shows a course's lesson catalog as an expandable tree in a list and decides how a tapped lesson
 * is opened. loadCatalog stores the course and outline ids, then asks the presenter for the
 * subject detail. On success, bindDetail turns the outlines into RootNode, SubParentNode and
 * LeafNode objects and hands the tree to a SubjectCatalogMenuAdapter. The adapter calls back
 * onItemReady, which either starts CameraActivity for a result or has the host ExoPlayerActivity
 * play the video. The outlineId must be set before bindDetail runs, because it decides which leaf
 * is marked selected, and the host activity must be an ExoPlayerActivity.
 */
package com.cyritro.edu.feature.subject.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.edu.R
import com.cyritro.edu.entity.SubjectDetailEntity
import com.cyritro.edu.exoplayer.ExoPlayerActivity
import com.cyritro.edu.feature.base.activity.BaseFragment
import com.cyritro.edu.feature.home.presenter.SubjectDetailPresenter
import com.cyritro.edu.feature.subject.activity.CameraActivity
import com.cyritro.edu.widget.multilevellist.adapter.SubjectCatalogMenuAdapter
import app.common.ext.ui.ToastUtil
import app.subject.callback.ItemCallback
import app.ui.tree.node.LeafNode
import app.ui.tree.node.ParentNode
import app.ui.tree.node.PlainParentNode
import app.ui.tree.node.RootNode
import app.ui.tree.node.SubParentNode
import app.ui.tree.node.TreeNode

class SubjectCatalogMenuFragment :BaseFragment<SubjectDetailPresenter>(), ItemCallback {
    /**
     * Looked up through requireView on every access, so these are only usable while the fragment's
     * view exists.
     */
    private val iv_video_menu: View get() = requireView().findViewById<View>(R.id.iv_video_menu)
    private val iv_close: View get() = requireView().findViewById<View>(R.id.iv_close)
    private var recyclerView: RecyclerView?=null
    private var menuRoot:PlainParentNode?=null
    private var adapter: SubjectCatalogMenuAdapter?=null
    private var causeId:String=""
    private var subjectDetail: SubjectDetailEntity? = null
    private var outlineId:String = ""

    override fun createPresenter(): SubjectDetailPresenter {
        return SubjectDetailPresenter()
    }
    /**
     * When the course face_type is "1", CameraActivity is started from the activity with request
     * code 1006, so the result goes to the activity and not to this fragment. For any other value,
     * including a missing course, the video plays in the host activity.
     */
    override fun onItemReady(node:  LeafNode) {
        val faceType = subjectDetail?.course?.face_type
        if("1" == faceType){
            requireActivity().startActivityForResult(
                Intent(requireActivity(), CameraActivity::class.java)
                    .putExtra("title", node.name)
                    .putExtra("jumpType", "3")
                    .putExtra("outLineId", node.outlineId)
                    .putExtra("courceId", node.causeId)
                    .putExtra("userExamId", "")
                    .putExtra("duration", "")
                    .putExtra("videoUrl", node.videoUrl)
                    .putExtra("type", "3")
                    .putExtra("interval_face", subjectDetail?.course?.interval_face)
                    .putExtra("isUnLock",subjectDetail?.isUnlock=="1")
                , 1006)
        }else{
            (activity as ExoPlayerActivity).playVideo(node.videoUrl,node.name,node.outlineId,node.causeId,subjectDetail?.isUnlock=="1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView: View =
            inflater.inflate(R.layout.fragment_subject_catalog_menu, container, false)
        recyclerView = contentView.findViewById(R.id.rv_subject_menu_catalog)
        return contentView
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    fun showMessage(message:String){
        ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG)

    }
    /**
     * A null detail changes nothing. If outlines is null, the tree is left empty and subjectDetail
     * keeps its old value, but an adapter is still built.
     */
    fun bindDetail(detail: SubjectDetailEntity?) {
        var firstItem:TreeNode?=null
        if(detail!=null){
            // A new root on each call replaces the previous tree.
            menuRoot=PlainParentNode("")
            if(detail?.outlines!=null){
                subjectDetail=detail
                // map is used only for its side effects, and its result is discarded.
                detail?.outlines?.filterNotNull()?.map {
                        // Every non-null outline gets a top-level node, even when it is not a
                        // folder or has no children.
                        it->   var  rootNode: ParentNode =RootNode(it.title).apply {
                    menuRoot!!.children.add(this)
                }
                    // Only folders with at least one child are expanded further.
                    if("folder" == it.file_type
                        &&it.children!=null
                        &&!it.children.isNullOrEmpty() ){
                        it.children.filterNotNull().map {
                            // A second-level folder with children becomes a sub-parent holding
                            // level-3 leaves. A file becomes a level-2 leaf directly under the
                            // root. Entries of any other type are skipped.
                            if("folder" == it.file_type
                                &&it.children!=null
                                &&!it.children.isNullOrEmpty() ){
                                var parentNode: ParentNode=  SubParentNode(it.title, rootNode).apply {
                                    rootNode.children.add(this)
                                }
                                // leaves of a sub-folder take the folder's opening time
                                it.children.map { lesson ->
                                    var leafNode: LeafNode=LeafNode(lesson.title, parentNode).apply {
                                        // An empty allow_time gives an empty extra. Otherwise the
                                        // fixed suffix is appended, so "09:00" becomes "09:00开课".
                                        var rule=if(TextUtils.isEmpty(it.allow_time)){""} else{"${it.allow_time}开课"}
                                        this.extra =rule
                                        this.description = ""
                                        this.duration = ""
                                        this.outlineId=lesson.id
                                        this.causeId=lesson.course_id
                                        this.videoUrl=lesson.video_url
                                        this.playState=lesson.play_state
                                        // Selected only when the lesson id equals the outlineId
                                        // passed to loadCatalog.
                                        this.selected= this@SubjectCatalogMenuFragment.outlineId==lesson.id
                                        this.level=3
                                    }
                                    parentNode.children.add(leafNode)
                                    // When several leaves match last_look, the last one visited
                                    // wins, because each match overwrites firstItem.
                                    if(detail.last_look==leafNode.outlineId){
                                        firstItem=leafNode
                                    }
                                }
                            }else if ("file" == it.file_type){
                                var leafNode: LeafNode=LeafNode(it.title, rootNode).apply {
                                    var rule=if(TextUtils.isEmpty(it.allow_time)){""} else{"${it.allow_time}开课"}
                                    this.extra =rule
                                    this.level=2
                                    this.description = ""
                                    this.videoUrl=it.video_url
                                    this.playState=it.play_state
                                    this.outlineId=it.id
                                    this.duration = ""
                                    this.causeId=it.course_id
                                    this.intervalFace =detail.course?.interval_face ?: 0
                                    this.selected= this@SubjectCatalogMenuFragment.outlineId==it.id
                                }
                                rootNode.children.add(leafNode)
                                if(detail.last_look==leafNode.outlineId){
                                    firstItem=leafNode
                                }
                            }
                        }
                    }
                }
                // Only the leaf matching last_look is expanded, and if none matched, nothing is.
                firstItem?.setExpanded(true)
            }

            // The adapter gets isUnlock as the raw string and this fragment as listener, so a tap
            // on a leaf reaches onItemReady. recyclerView!! throws if this runs before
            // onCreateView.
            val catalogAdapter = SubjectCatalogMenuAdapter(requireContext(),menuRoot!!,detail.isUnlock)
            adapter = catalogAdapter
            catalogAdapter.listener=this
            recyclerView!!.adapter=catalogAdapter

        }
    }

    /**
     * The ids are stored before the request so that bindDetail can compare against them. Success
     * calls bindDetail and then callback(true). Failure shows the message as a toast and then
     * calls callback(false).
     */
    fun loadCatalog(causeId:String,outlineId: String,callback:(Boolean)->Unit){
        this.causeId=causeId
        this.outlineId=outlineId
        showLoading("加载中...")
        presenter.loadSubjectDetail(this.causeId, { detail ->
            bindDetail(detail)
            callback(true)
        }, { message ->
            showMessage(message)
            callback(false)
        })
    }

    /**
     * Has no effect until bindDetail has created the adapter. pendingSelect becomes true if the
     * adapter is already singleChoice or if allow is true.
     */
    fun setAllowUnlock(allow:Boolean){
        adapter?.apply {
            pendingSelect = singleChoice || allow
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        iv_video_menu.setOnClickListener(ClickListener(0,this))
        iv_close.setOnClickListener(ClickListener(1,this))
    }

    /**
     * Modes 0 and 1 both toggle the catalog in the host activity, and any other mode does nothing.
     */
    private class ClickListener( val mode:Int,val owner:Any):View.OnClickListener{
        override fun onClick(v: View?) {
            when(mode){
                0,1-> {
                    (((owner as SubjectCatalogMenuFragment)).activity as ExoPlayerActivity).toggleCatalog()
                }
            }
        }
    }

}
