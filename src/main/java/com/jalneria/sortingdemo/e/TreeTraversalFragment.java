/*
 * Shows a fixed sample tree and animates a traversal of it. Start runs the chosen preorder,
 * inorder or postorder walk over treeRoot, filling visitOrder with node indices. It then posts one
 * delayed redraw per visited index, each a new TreeView highlighting that node, plus a last redraw
 * with no highlight. The radio buttons and Start stay disabled until that last redraw, so
 * visitOrder is not cleared or refilled while its posts are pending. buildSampleTree must run,
 * through createTreeView in onCreateView, before any traversal reads treeRoot.
 */
package com.jalneria.sortingdemo.e;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.R;

import java.util.ArrayList;

public class TreeTraversalFragment extends Fragment {

    /**
     * Set by buildSampleTree; read by the traversals and passed to every TreeView.
     */
    TreeNode treeRoot = null;

    /**
     * Node indices in visit order for the current run, cleared at each Start and read later by the
     * delayed redraws.
     */
    ArrayList<Integer> visitOrder = new ArrayList<>();

    final String inorderLabel = "LEFT -> ROOT -> RIGHT";
    final String postorderLabel = "LEFT -> RIGHT -> ROOT";
    final String preorderLabel = "ROOT -> LEFT -> RIGHT";

    /**
     * Every child of the group is cast to RadioButton, so any other child type would throw.
     */
    private void setRadioGroupEnabled(RadioGroup radioGroup, Boolean enabled){
        for(int i = 0; i < radioGroup.getChildCount(); i++){
            ((RadioButton) radioGroup.getChildAt(i)).setEnabled(enabled);
        }
    }

    private void buildSampleTree(){
        treeRoot = new TreeNode(40, 0);
        treeRoot.setLeft(new TreeNode(30, 1));
        treeRoot.setRight(new TreeNode(60, 2));

        TreeNode nextLeft = treeRoot.getLeft();
        nextLeft.setLeft(new TreeNode(14, 3));
        nextLeft.setRight(new TreeNode(33, 4));

        TreeNode nextRight = treeRoot.getRight();
        nextRight.setLeft(new TreeNode(54, 5));
        nextRight.setRight(new TreeNode(67, 6));

        // Node 33 gets a left child with index 9, the index TreeView hard-codes for its deepest
        // circle.
        TreeNode newNode = nextLeft.getRight();
        newNode.setLeft(new TreeNode(4, 9));
    }

    /**
     * Rebuilds the tree on each call; -1 matches no node index, so nothing is highlighted.
     */
    private TreeView createTreeView(){
        buildSampleTree(); //Or build some other tree here
        TreeView newTreeView = new TreeView(getActivity(), -1, treeRoot);
        newTreeView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        return newTreeView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trees, container, false);

        getActivity().setTitle("Tree Traversal");
        Log.d("Fragment trees", "called");

        final LinearLayout layout = (LinearLayout)view.findViewById(R.id.mainLayout);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupTrees);
        final AppCompatButton startButton = (AppCompatButton) view.findViewById(R.id.start);
        final TextView headerView = (TextView) view.findViewById(R.id.header);
        final TextView infoView = (TextView) view.findViewById(R.id.traversalInfo);

        layout.addView(createTreeView());

        startButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startButton.setEnabled(false);
                setRadioGroupEnabled(radioGroup, false);
                visitOrder.clear();
                headerView.setVisibility(View.INVISIBLE);
                infoView.setVisibility(View.VISIBLE);
                // Any other id, including -1 when nothing is checked, falls through to postorder.
                switch(radioGroup.getCheckedRadioButtonId()){
                    case R.id.preorder:
                        collectPreorder(treeRoot);
                        infoView.setText(preorderLabel);
                        break;
                    case R.id.inorder:
                        collectInorder(treeRoot);
                        infoView.setText(inorderLabel);
                        break;
                    default:
                        collectPostorder(treeRoot);
                        infoView.setText(postorderLabel);
                        break;
                }

                Handler handler = new Handler();
                // One post per visited node plus one for the reset: with the sample tree's 8
                // nodes, 9 runnables run at 1, 1501, ..., 12001 ms.
                for(int i = 0; i < visitOrder.size() + 1; i++) {
                    final int j = i;

                    handler.postDelayed(new Runnable() {
                        public void run() {
                            layout.removeAllViews();
                            //Skip when the fragment is no longer attached
                            if(getActivity() == null)
                                return;
                            TreeView newTreeView;
                            // j equal to the list size marks the extra final tick, which draws the
                            // plain tree and restores the controls.
                            if(j != visitOrder.size()) {
                                newTreeView = new TreeView(getActivity(), visitOrder.get(j), treeRoot);
                            } else {
                                newTreeView = new TreeView(getActivity(), -1, treeRoot);
                                startButton.setEnabled(true);
                                setRadioGroupEnabled(radioGroup, true);
                                headerView.setVisibility(View.VISIBLE);
                                infoView.setVisibility(View.INVISIBLE);
                            }
                            newTreeView.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            ));
                            layout.addView(newTreeView);
                        }
                    }, 1500 * i + 1);
                }
            }
        });
        // Analytics logging is wrapped so a failure only prints a stack trace instead of aborting
        // view creation.
        try {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Tree Traversals")
                    .putContentType("Data structures")
                    .putContentId("-"));
        }catch(Exception e){
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Left subtree, node, right subtree; on the sample tree this appends indices 3, 1, 9, 4, 0, 5,
     * 2, 6 (values 14, 30, 4, 33, 40, 54, 60, 67). Null children end the recursion.
     */
    void collectInorder(TreeNode root){
        if(root == null){
            return;
        }
        collectInorder(root.getLeft());
        Log.d("Node ", "" + root.getValue());
        visitOrder.add(root.getIndex());
        collectInorder(root.getRight());
    }

    /**
     * Both subtrees before the node; on the sample tree this gives 3, 9, 4, 1, 5, 6, 2, 0, so the
     * root comes last.
     */
    void collectPostorder(TreeNode root){
        if(root == null){
            return;
        }
        collectPostorder(root.getLeft());
        collectPostorder(root.getRight());
        Log.d("Node ", "" + root.getValue());
        visitOrder.add(root.getIndex());
    }

    /**
     * Node before its subtrees; on the sample tree this gives 0, 1, 3, 4, 9, 2, 5, 6.
     */
    void collectPreorder(TreeNode root){
        if(root == null){
            return;
        }
        Log.d("Node ", "" + root.getValue());
        visitOrder.add(root.getIndex());
        collectPreorder(root.getLeft());
        collectPreorder(root.getRight());
    }
}
