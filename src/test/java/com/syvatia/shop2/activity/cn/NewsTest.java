package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.shop2.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The first view under root whose text is the text. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On an article from the news section, a comment needs text; a like adds one to the count and a second one takes it back. */
    @Test
    public void commentAndLikeRules() {
        TestServer.login();
        final Information_SectionActivity section = Robolectric.buildActivity(Information_SectionActivity.class).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(section.getWindow().getDecorView(), "健康零食怎么选") != null;
            }
        });
        View article = find(section.getWindow().getDecorView(), "健康零食怎么选");
        while (!article.hasOnClickListeners()) {
            article = (View) article.getParent();
        }
        article.performClick();
        final News_DetailsActinity details = Robolectric.buildActivity(News_DetailsActinity.class,
                shadowOf(section).getNextStartedActivity()).setup().get();
        final TextView likes = (TextView) details.findViewById(R.id.browse_tv);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "8".contentEquals(likes.getText());
            }
        });

        details.findViewById(R.id.write_et).performClick();
        EditText comment = (EditText) details.findViewById(R.id.write_comment_et);
        details.findViewById(R.id.send_tv).performClick();
        assertEquals("请输入文字再评论", ShadowToast.getTextOfLatestToast());
        comment.setText("配料表学到了");
        details.findViewById(R.id.send_tv).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "发表成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("", comment.getText().toString());

        likes.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "9".contentEquals(likes.getText());
            }
        });
        ShadowLooper.idleMainLooper();
        likes.performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "8".contentEquals(likes.getText());
            }
        });
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
    }
}
