/*
 * Parses a slot spin result from a string array into a SpinResultVO. Money, experience and win
 * come from indexes 4, 6 and 8, symbol names start at index 11, and win lines of index and
 * multiplier pairs start at index 21. Arrays shorter than 22 entries leave the VO unfilled, but
 * slot_spin_result is always sent.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.vo.SlotWinLineVO;
import com.melvizo.bingo.vo.SpinResultVO;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;

public class SfsBingoSpinResultCmd extends SfsStringExtensionBaseCmd {

    private static final String TAG = "SfsBingoSpinResultCmd";

    @Override
    public void handleData(String[] dataArray) {

        SpinResultVO srVo = new SpinResultVO();

        Logging.i(TAG, "spin result " + dataArray.length);

        if (dataArray.length >= 22) {

            srVo.setTotalMoney(Long.parseLong(dataArray[4]));
            srVo.setExperienceGained(Long.parseLong(dataArray[6]));
            srVo.setWinResult(Long.parseLong(dataArray[8]));

            //get the number of symbols
            int numberOfLayouts = Integer.parseInt(dataArray[10]);
            // The count is clamped to what the array holds after index 11. For example, a count of
            // 20 with 25 entries copies only 14 names.
            numberOfLayouts = Math.max(0, Math.min(numberOfLayouts, dataArray.length - 11));

            //copy symbols
            String[] symbols = new String[numberOfLayouts];
            System.arraycopy(dataArray, 11, symbols, 0, numberOfLayouts);
            srVo.setSymbolNames(symbols);

            //check number of lines that have been won
            int numberOfWinLines = Integer.parseInt(dataArray[20]);
            // The line count is clamped to (length - 18) / 5. For example, 28 entries allow at
            // most 2 lines.
            numberOfWinLines = Math.max(0, Math.min(numberOfWinLines, (dataArray.length - 18) / 5));

            Logging.e(TAG, "sr number of lines" + numberOfWinLines);

            //each win line takes five entries, starting at index 21
            int index = 21;
            SlotWinLineVO[] slotWinLines = new SlotWinLineVO[numberOfWinLines];

            for (int i = 0; i < numberOfWinLines; i++) {

                // Adding i to index, which also grows by 4 on each pass, gives a stride of 5, so
                // reads start at 21, 26 and 31.
                int realIndex = index + 1 * i;

                String winLineIndex = dataArray[realIndex];
                String multiplier = dataArray[realIndex + 1];
                int lIdx = Integer.parseInt(winLineIndex);
                int mulIdx = Integer.parseInt(multiplier);

                SlotWinLineVO swLVo = new SlotWinLineVO(lIdx, mulIdx);
                slotWinLines[i] = swLVo;

                index += 4;
            }

            srVo.setWinLines(slotWinLines);
        }

        sendNotification("slot_spin_result", srVo);
    }
}
