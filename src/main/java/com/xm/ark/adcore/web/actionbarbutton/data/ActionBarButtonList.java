package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

import lombok.Data;

/**
 * The buttons that an H5 page puts into its container's title bar (parsed from the page's JSON): each shows a text and,
 * when tapped, calls a function of the page.
 */
@Data
public class ActionBarButtonList {

    private List<ActionBarButton> buttons;

    @Data
    public static class ActionBarButton {
        private String text;
        private String callback;
    }
}
