/*
 * Loads the trophy catalogue from an XML asset into a TrophiesVO of shelves and their trophies,
 * stored as the proxy's data, and later updates single trophies found by shelf name and trophy
 * name. Parsing happens once, in the constructor, so the data exists as soon as the proxy is
 * built. Both update methods return quietly when either name is not found.
 */
package com.melvizo.bingo.model;

import android.app.Activity;

import com.melvizo.bingo.model.base.BingoBaseProxy;
import com.melvizo.bingo.vo.ShelfVO;
import com.melvizo.bingo.vo.TrophiesVO;
import com.melvizo.bingo.vo.TrophyVO;
import com.melvizo.common.utils.XMLParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TrophyProxy extends BingoBaseProxy {

	private final static String TAG = TrophyProxy.class.getSimpleName();

	private final static String PXY = "trophy_proxy";

	private final static String TROPHIES_LIST_PATH = "trophies/trophies_list.xml";

	private final static String SHELF_TAG = "shelf";
	private final static String TROPHIE_TAG = "trophie";

	private final static String ID_TAG = "id";
	private final static String NAME_TAG = "name";
	private final static String IMAGE_TAG = "image";

	public TrophyProxy(String proxyName, Activity activity) {
		super(proxyName);
		XMLParser parser = new XMLParser();

		// The file is read synchronously from the app assets through the activity's resources.
		Document dom = parser.getDomElementFromAssets(activity.getResources(), TROPHIES_LIST_PATH);
		setData(getTrophiesDataListFromXML(dom, parser));

	}

	private TrophiesVO getTrophiesDataListFromXML(Document dom, XMLParser parser) {

		TrophiesVO trophieDataListVO = new TrophiesVO();

		// Shelves are taken from the whole document in document order, and trophies are then
		// searched only within each shelf element.
		NodeList shelfNodeList = dom.getElementsByTagName(SHELF_TAG);
		Element shelfElement;
		Element trophieElement;
		NodeList trophieNodeList;
		ShelfVO shelf;
		for (int i = 0; i < shelfNodeList.getLength(); i++) {
			shelfElement = (Element) shelfNodeList.item(i);
			shelf = new ShelfVO();
			shelf.setId(parser.getValue(shelfElement, ID_TAG));
			shelf.setName(parser.getValue(shelfElement, NAME_TAG));
			shelf.setImageName(parser.getValue(shelfElement, IMAGE_TAG));

			TrophyVO trophieDataVO;
			trophieNodeList = shelfElement.getElementsByTagName(TROPHIE_TAG);

			for (int j = 0; j < trophieNodeList.getLength(); j++) {
				trophieElement = (Element) trophieNodeList.item(j);
				trophieDataVO = new TrophyVO();
				trophieDataVO.setName(parser.getValue(trophieElement, NAME_TAG));
				trophieDataVO.setImageName(parser.getValue(trophieElement, IMAGE_TAG));

				// Each trophy records the id value of the shelf element that contains it.
				trophieDataVO.setParentShelfId(parser.getValue(shelfElement, ID_TAG));
				// The tooltip depends on the trophy's position within its shelf, not on its name.
				generateTooltipText(trophieDataVO, j);
				shelf.addTrophie(trophieDataVO);
			}
			trophieDataListVO.addShelf(shelf);
		}
		return trophieDataListVO;
	}

	/**
	 * Maps a position to tooltip text: 0 gives "Win 1st place Bingo", 3 gives "Win any Bingo" and
	 * 4 gives "Win a challenge".
	 */
	private void generateTooltipText(TrophyVO vo, int what) {

		// TODO : this strings need translation

		String[] arr = { "1st", "2nd", "3rd", "any", "a challenge" };

		if (what > 3) {
			vo.setTooltipName("Win " + arr[what]);
		} else if (what == 3) {
			vo.setTooltipName("Win " + arr[what] + " Bingo");
		} else {
			vo.setTooltipName("Win " + arr[what] + " place Bingo");
		}
	}

	public TrophiesVO getTrophiesData() {
		return (TrophiesVO) this.getData();
	}

	/**
	 * Overwrites the trophy's prize total and win count with the given values, unlike
	 * updateNewTrophies, which adds to them and raises update flags.
	 */
	public void updateWithStatus(String shelfName, String trophyName, long totalcoinWin, int winsCount) {
		ShelfVO shelfVO = getTrophiesData().getShelfByName(shelfName);

		if (shelfVO == null) {
			return;
		}

		TrophyVO trophyVO = shelfVO.getTrophyByName(trophyName);

		if (trophyVO == null) {
			return;
		}

		trophyVO.setTotalPrice(totalcoinWin);
		trophyVO.setNumOfWins(winsCount);

	}

	/**
	 * A new trophy adds one win and its prize to the trophy and raises the update flags on the whole
	 * set and on its shelf.
	 */
	public void updateNewTrophies(String shelfName, String trophyName, long totalcoinWin) {
		ShelfVO shelfVO = getTrophiesData().getShelfByName(shelfName);

		if (shelfVO == null) {
			return;
		}

		TrophyVO trophyVO = shelfVO.getTrophyByName(trophyName);

		if (trophyVO == null) {
			return;
		}

		// Adds the prize to the running total rather than replacing it.
		trophyVO.updateTotalPrice(totalcoinWin);
		trophyVO.setNumOfWins(trophyVO.getNumOfWins() + 1);

		getTrophiesData().setHasUpdates(true);
		shelfVO.setHasUpdates(true);
		trophyVO.setUpdated(false);

	}

}
