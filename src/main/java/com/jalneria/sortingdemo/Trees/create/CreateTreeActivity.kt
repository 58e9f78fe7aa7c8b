/*
 * Lets the user build a tree on a drawing canvas and save it as a serialized string in shared
 * preferences. onCreate wires the binding, buttons, analytics and remote config, and onResume
 * posts the creation of a TreeView sized to the measured container. The preview button flips that
 * view between editing and preview. Saving reads the view's serialized tree, rejects duplicates,
 * logs an analytics event, stores a numbered entry in a string set and finishes with RESULT_OK.
 * treeView is only non-null once the posted layout callback has run.
 */
package com.jalneria.sortingdemo.Trees.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Firebase.RemoteConfigManager
import com.jalneria.sortingdemo.Trees.TreeUtils
import com.jalneria.sortingdemo.databinding.ActivityCreateTreeBinding

class CreateTreeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; saveTree uses its parentLayout as the Snackbar anchor.
     */
    lateinit var binding: ActivityCreateTreeBinding
    private var treeContainer: LinearLayout? = null
    var treeView: TreeView? = null
        private set
    var previewButton: MaterialButton? = null
        private set
    /**
     * The application cast to AlgoPrep, giving access to analytics and remote config.
     */
    lateinit var appState: AlgoPrep

    private fun togglePreview(view: View) {
        // Flips the view's mode; invalidate then redraws it in the new mode.
        treeView?.isPreview = !treeView?.isPreview!!
        treeView?.invalidate()
        // The label names the mode the button switches to, so while previewing it reads "Edit".
        previewButton?.text = if (treeView!!.isPreview) "Edit" else "Preview"
        previewButton?.icon =
            ContextCompat.getDrawable(
                applicationContext, if (treeView!!.isPreview) R.drawable.ic_edit_white
                else R.drawable.ic_preview_white
            )
        Log.d("Serialized tree", treeView!!.serializedTree)
    }

    private fun onSaveClicked(view: View) {
        saveTree()
    }

    private fun createTreeOnLayout() {
        if (treeView == null) createTreeView()
    }

    private fun showInfoDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Note")
            .setMessage(getString(R.string.create_tree_info))
            .setPositiveButton("Got it", null)
            .show()
    }

    fun createTreeView() {
        // These sizes are only non-zero after layout, which is why onResume defers this call with
        // post.
        val canvasWidth = treeContainer!!.measuredWidth.toFloat()
        val canvasHeight = treeContainer!!.measuredHeight.toFloat()
        TreeUtils.setCanvasSize(canvasWidth, canvasHeight)
        // Starts from a single-node tree; the string and the two numbers are passed to TreeUtils
        // unchanged.
        val root = TreeUtils.createTree("+,null,null", 0.5, 0.1)
        treeView = TreeView(this, root, treeContainer!!.measuredWidth.toFloat(), treeContainer!!.measuredHeight.toFloat())
        treeView?.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        treeContainer?.addView(treeView)
    }

    fun logSaveCreatedTree(tree: String?, trees: Set<String>?) {
        val eventBundle = Bundle()
        eventBundle.putString("Tree", tree)
        // Count is the number of trees after this save, matching the prefix saveTree gives the new
        // entry.
        eventBundle.putInt("Count", trees!!.size + 1)
        appState.logAnalytics.logEvent("Save_Created_Tree", eventBundle)
    }

    fun saveTree() {
        // Stored entries have the form "<count>#<serialized tree>"
        val newTree: String = treeView!!.serializedTree
        val prefs = getSharedPreferences(getString(R.string.prefs), Context.MODE_PRIVATE)
        val userAddedTrees =
            prefs.getStringSet(getString(R.string.prefs_key_user_trees), HashSet<String>())
        // A null set from preferences is treated as empty, so the first save never counts as a
        // duplicate.
        if (TreeUtils.containsTree(userAddedTrees ?: HashSet(), newTree)) {
            Snackbar.make(binding.parentLayout, "This tree exists, try something different", Snackbar.LENGTH_SHORT).show()
            return
        }
        // Logged before the set is copied and extended, so the size it sees is the count before
        // this save.
        logSaveCreatedTree(newTree, userAddedTrees)
        // Copy the set so the change is detected and persisted by the editor
        val updatedTrees = HashSet(userAddedTrees!!)
        // With two trees already saved, the new entry is stored as "3#<serialized tree>".
        updatedTrees.add("${updatedTrees.size + 1}#$newTree")
        val editor = prefs.edit()
        editor.putStringSet(getString(R.string.prefs_key_user_trees), updatedTrees)
        editor.apply()
        val result = Intent()
        // The empty Intent carries no data; callers only learn from RESULT_OK that a tree was
        // saved.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_tree)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = "Create tree"
        appState = applicationContext as AlgoPrep
        treeContainer = binding.treeContainer
        previewButton = binding.previewButton
        previewButton?.setOnClickListener { view -> togglePreview(view) }
        findViewById<View>(R.id.save_tree).setOnClickListener { view -> onSaveClicked(view) }
        appState.logAnalytics.logEvent("Start_Create_Tree")
        appState.remoteConfig.applyConfig(this, RemoteConfigManager.CREATE_TREE_KEY)
        // The info dialog opens on launch only when the caller passes isFirstTime as true.
        if (intent.getBooleanExtra("isFirstTime", false)) showInfoDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_tree, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen without saving.
        if (item.itemId == android.R.id.home) finish()
        if (item.itemId == R.id.infoButton) showInfoDialog()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Posting runs the callback after the container has been measured, so createTreeView reads
        // real width and height.
        treeContainer?.post { createTreeOnLayout() }
    }

}
