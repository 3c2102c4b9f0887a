/*
 * Draws liaison marks under phrases of a laid-out TextView by adding DrawView children to the
 * RelativeLayout that holds it. setSentenceContentLink makes two passes, one over liaisonArray
 * with style 0 and one over liaisonErrorArray with style 1. Each pass finds its phrases in
 * text_content in order, so a repeated phrase matches its next occurrence. Each mark runs from the
 * middle of the first word to the middle of the last word, on the line where the phrase starts.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironex.android.model.polish.PolishReport;

import java.util.List;

public class linkUtil {
    private static void setSentenceContentLink(int color,List<String> liaisonArray,List<String> liaisonErrorArray,boolean isFinished,RelativeLayout rl_sentence_content,TextView tv_sentce_content,String text_content,Context mContext){

        int s_index = 0;
        int e_index = 0;
        for (int i = 0; i < liaisonArray.size(); i++) {
            // The search starts at the offset left after the previous phrase, so the phrases must
            // appear in text_content in list order.
            s_index = text_content.indexOf(liaisonArray.get(i), s_index);
            Layout layout = tv_sentce_content.getLayout();
            // The layout is null until the TextView has been measured. In that case the method
            // returns and neither list gets any marks.
            if (layout == null) return;

            int line = layout.getLineForOffset(s_index);
            Rect rect = new Rect();
            layout.getLineBounds(line, rect);
            int line_start = rect.top;
            int line_end = rect.bottom;

            // Words are split on single spaces, and each step adds the word length plus one. The
            // offsets therefore assume exactly one space between words.
            String[] links = liaisonArray.get(i).split(" ");
            float a=0;
            float b=1;
            for (int j=0;j<links.length;j++) {
                if (j==0){
                    // For "turn off" at offset 10, a is taken at offset 12 and s_index moves to
                    // 15. For "off", et is read at offset 17 and b at offset 16.
                    a=layout.getPrimaryHorizontal(s_index+links[j].length()/2);
                }else {
                    // 单词换行后位于起点左侧时不绘制连读线
                    float et=layout.getPrimaryHorizontal(s_index+links[j].length()-1);
                    if (et<a){
                        // Zero works as a skip flag for the check below. It also makes the next
                        // phrase's search restart from the start of the text.
                        s_index=0;
                        break;
                    }
                    if (j==links.length-1){
                        b=layout.getPrimaryHorizontal(s_index+links[j].length()/2);
                    }
                }
                s_index+=links[j].length()+1;
            }
            if (s_index==0){
                continue;
            }
            // A one-word phrase leaves b at 1, so it is skipped unless its midpoint lies at x of 1
            // or less.
            if (a>b){

                continue;
            }


            // The mark fills a band 10 pixels above and 10 below the bottom of the phrase's first
            // line. The last argument selects the style, 0 here.
            DrawView draw_liaison = new DrawView(mContext, a, b, line_end - 10, line_end + 10, color,0);
            draw_liaison.invalidate();
            rl_sentence_content.addView(draw_liaison);
        }
        e_index=0;
        // This pass repeats the procedure for error phrases with its own offset starting at 0, and
        // draws with style 1.
        for (int i = 0; i < liaisonErrorArray.size(); i++) {
            e_index = text_content.indexOf(liaisonErrorArray.get(i), e_index);
            Layout layout = tv_sentce_content.getLayout();
            if (layout == null) return;

            int line = layout.getLineForOffset(e_index);
            Rect rect = new Rect();
            layout.getLineBounds(line, rect);
            int line_start = rect.top;
            int line_end = rect.bottom;

            String[] links = liaisonErrorArray.get(i).split(" ");
            float a=0;
            float b=1;
            for (int j=0;j<links.length;j++) {
                if (j==0){
                    a=layout.getPrimaryHorizontal(e_index+links[j].length()/2);
                }else {
                    float et=layout.getPrimaryHorizontal(e_index+links[j].length()-1);
                    if (et<a){
                        e_index=0;
                        break;
                    }
                    if (j==links.length-1){
                        b=layout.getPrimaryHorizontal(e_index+links[j].length()/2);
                    }
                }
                e_index+=links[j].length()+1;
            }
            if (e_index==0){
                continue;
            }
            if (a>b){

                continue;
            }


            DrawView draw_liaison = new DrawView(mContext, a, b, line_end - 10, line_end + 10, color,1);
            draw_liaison.invalidate();
            rl_sentence_content.addView(draw_liaison);
        }

    }
    public static void setLink(RelativeLayout mDictationContentRL,TextView mDictationContentTV,PolishReport ef,String text_content,Context mContext){
    }
}
