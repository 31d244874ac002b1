/*
 * Reads a SAX stream into XmlBean objects appended to the list given to the constructor. Each
 * beauty element starts a bean named from its name attribute, and each country element inside it
 * registers a country and remembers its name. Text of name elements is gathered in townList, and
 * when the country ends a copy goes into the bean under that country. The bean joins the list when
 * beauty ends, so the shared fields rely on elements arriving in that nesting order.
 */
package com.zenrodor.gardencontrol.utils;

import android.util.Log;

import com.zenrodor.gardencontrol.model.XmlBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser extends DefaultHandler {
	public static final String LOG_TAG = "XmlParser";

	/**
	 * Owned by the caller; beans are only appended.
	 */
	private ArrayList<XmlBean> mList;
	private ArrayList<String> townList = new ArrayList<String>();
	private XmlBean xmlBean;
	private String content;
	private String countryName;

	public XmlParser(ArrayList<XmlBean> list) {
		mList = list;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		Log.i(LOG_TAG, "----------Start Parse Document----------");

	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();

		Log.i(LOG_TAG, "----------End Parse Document----------");
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// The parser may hand an element's text over in several chunks; startElement clears it.
		content += new String(ch, start, length);

		Log.i(LOG_TAG, "----------characters----------" + content);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Reset at each start tag, so content holds only text read since the latest element
		// opened.
		content = "";

		if ("beauty".equals(localName)) {
			xmlBean = new XmlBean();
			if (attributes != null) {
				for (int i = 0; i < attributes.getLength(); i++) {
					if ("name".equals(attributes.getQName(i))) {
						xmlBean.setCityName(attributes.getValue(i));
						Log.i(LOG_TAG, "city  " + attributes.getValue(i));
					}
				}
			}
		}

		if ("country".equals(localName)) {
			if (attributes != null) {
				for (int i = 0; i < attributes.getLength(); i++) {
					// A country seen before any beauty element is skipped, since no bean exists to
					// hold it.
					if ("name".equals(attributes.getQName(i)) && xmlBean != null) {
						xmlBean.addCountry(attributes.getValue(i));
						countryName = attributes.getValue(i);
						Log.i(LOG_TAG, "country  " + attributes.getValue(i));
					}
				}
			}
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		Log.i(LOG_TAG, "----------endElement----------" + localName + qName);
		if ("name".equals(localName)) {
			// content here is the text gathered since the last start tag, which is the town name.
			townList.add(content);
		} else if ("country".equals(localName)) {
			// Copied because townList is cleared next and reused for the following country.
			ArrayList<String> towns = new ArrayList<String>();
			towns.addAll(townList);
			townList.clear();
			// Filed under countryName, the name attribute from the most recent country start tag.
			xmlBean.putTown(countryName, towns);
		} else if ("beauty".equals(localName)) {
			mList.add(xmlBean);
		}
	}
}
