/*
 * Converts a JSON payload holding a "cards" array into CardVO objects, each built from an id, a
 * 5x5 number grid and a states array. parseJsonArray wraps a bare array under a "cards" key and
 * hands it to parseObject, which calls parseNumbers for each card's grid.
 */
package com.melvizo.bingo.utils;

import com.melvizo.bingo.controller.sfs.SfsBingoPostCards;
import com.melvizo.bingo.vo.CardVO;
import com.melvizo.common.utils.JsonConverter;
import com.melvizo.common.utils.development.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCardParser {
	/**
	 * The tag is taken from SfsBingoPostCards, so log lines from this parser appear under that
	 * class's name.
	 */
	private static final String TAG = SfsBingoPostCards.class.getSimpleName();
	
	public static List<CardVO> parseObject(JSONObject jObject){
		List<CardVO> cards = new ArrayList<CardVO>();
		JSONArray jCards = null;
		// A null object or a missing "cards" key gives an empty list, not null.
		if(jObject!=null) jCards = jObject.optJSONArray("cards");
		if(jCards!=null){
			for(int i=0;i<jCards.length();i++){
				JSONObject jCard = jCards.optJSONObject(i);
				// Entries that are not JSON objects are skipped, and a card without an id gets 0
				// from optInt.
				if(jCard!=null){
					int id = jCard.optInt("id");
					JSONArray jNumbers = jCard.optJSONArray("n");
					JSONArray jStates = jCard.optJSONArray("s");
					int[][] numbers = parseNumbers(jNumbers);
					int[] states =JsonConverter.jsonToIntArray(jStates);
					cards.add(new CardVO(numbers, states, id));
				}
			
			}
		}
		return cards;
	}
	
	public static List<CardVO> parseJsonArray(JSONArray jCards){
	   JSONObject jObject = new JSONObject();
	   try {
		jObject.put("cards", jCards);
	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	    return parseObject(jObject);
	}
	
	private static int[][] parseNumbers(JSONArray jNumbers){
		// Every cell starts at -1 so a cell the JSON leaves out stays marked as empty.
		int numbers[][] = new int[5][5];
		for(int n=0;n<5;n++)
			for (int l=0;l<5;l++)
				numbers[n][l]=-1;
		// The input may hold at most five rows of at most five numbers each, since larger arrays
		// index past the fixed grid.
		if(jNumbers!=null){
			for(int i=0;i<jNumbers.length();i++){
				JSONArray jSubNumbers = jNumbers.optJSONArray(i);
				if(jSubNumbers!=null){
					for(int j=0;j<jSubNumbers.length();j++){
						int number = jSubNumbers.optInt(j);
						numbers[i][j]=number;
					}
				}
			}
		}
		Logging.e(TAG, "numbers"+numbers.length+""+numbers[0][0]+" "+numbers[4][4]);
		return numbers;
	} 
}
