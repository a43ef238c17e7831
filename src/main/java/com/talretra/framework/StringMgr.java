/*
 * Two string helpers: one replaces the text between the i-th start token and the next end token,
 * the other overwrites a string's leading characters.
 */
package com.talretra.framework;

public class StringMgr {
    // This function replaces the text between the i-th start token and the following end token
    public String replace(String sData, String sStartToken, String sEndToken, int i, String sRep) {
        int istart = 0;
        int iend   = 0;

        int iCount = 0;

        boolean bStartToken = false;
        boolean bEndToken   = false;

        int ifound;

        // Each pass searches from just after the previous match. The short-circuit && runs
        // ++iCount only when a token was found, so iCount ends as the number of start tokens seen.
        do {
            ifound = sData.indexOf(sStartToken, istart);

            istart = ifound + sStartToken.length();

            if(ifound >= 0 && i == ++iCount) {
                bStartToken = true;
                break;
            }
        } while(ifound >= 0);

        if(i > iCount)
            System.out.println("<StringMgr::replace> ERROR Index(" + i + ") must be <= Number of found instance(" + iCount + ")");

        if (bStartToken == true) {
            ifound = sData.indexOf(sEndToken, istart);

            if(ifound >= 0) {
                iend = ifound;
                bEndToken = true;
            }
            else
                System.out.println("<StringMgr::replace> ERROR End Token(" + sEndToken + ") not found!");
        }

        // Both tokens stay in place. For "a[x]b[y]c" with [ and ], i = 2 and sRep "Z", the text is
        // cut after index 6 and resumed at 7, giving "a[x]b[Z]c". When a token is missing or i
        // exceeds the count, a message is printed and sData returns unchanged.
        if(bEndToken == true) {
            String sbegin = sData.substring(0, istart);
            String send = sData.substring(iend);

            sData = sbegin + sRep + send;
        }

        return sData;
    }

    // This function replace First Nth Character
    // where N = sRep length
    public String replaceFirstNthChar(String sData, String sRep) {
        int dataSize = sData.length();
        int repSize = sRep.length();
        String result;

        // For example, "abcdef" with "XY" gives "XYcdef"; when sData is no longer than sRep, the
        // result is sRep itself.
        if(dataSize <= repSize) {
            result = sRep;
        } else {
            result = sData.substring(repSize);
            result = sRep + result;
        }

        return(result);
    }
}
