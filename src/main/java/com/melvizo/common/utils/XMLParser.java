package com.melvizo.common.utils;

import android.content.res.Resources;

import com.melvizo.common.utils.development.ErrorUtils;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLParser {

	/**
	 * Parses an XML file of the assets; null when it cannot be read or parsed.
	 */
	public Document getDomElementFromAssets(Resources res, String assetPath) {
		try {
			InputStream in = res.getAssets().open(assetPath);
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			ErrorUtils.exception(e);
			return null;
		}
	}

	/**
	 * The text of the first element named tag at any depth under parent, or "" when there is none.
	 */
	public String getValue(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		if (nodes.getLength() == 0) {
			return "";
		}
		Node node = nodes.item(0);
		return node.getTextContent();
	}
}
