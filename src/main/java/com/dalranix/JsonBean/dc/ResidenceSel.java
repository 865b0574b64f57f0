package com.dalranix.JsonBean.dc;

/** Same shape as ClassroomSel: an item with its sub-list. */
public class ResidenceSel extends ClassroomSel {
}
