/*
 * Binary tree node with an integer value, left and right child links, and an index that traversals
 * record and views compare to pick the highlighted node.
 */
package com.jalneria.sortingdemo.e;

import com.jalneria.sortingdemo.R;

public class TreeNode {
    private int value;
    private TreeNode left;
    private TreeNode right;
    private int index = -1;
    private int color = R.color.grey_800;
    /**
     * Children start empty; two nodes sharing an index would be highlighted together.
     */
    public TreeNode(int value, int index){
        this.value = value;
        left = null;
        right = null;
        this.index = index;
    }
    public int getValue(){
        return value;
    }
    public void setLeft(TreeNode node){
        left = node;
    }
    public TreeNode getLeft(){
        return left;
    }
    public void setRight(TreeNode node){
        right = node;
    }
    public TreeNode getRight(){
        return right;
    }
    public int getIndex(){ return index; }
}
