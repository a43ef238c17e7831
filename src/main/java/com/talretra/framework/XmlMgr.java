package com.talretra.framework;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads an XML document through a cursor on one element. The getters read the cursor's direct
 * children, and each traverse method moves the cursor.
 */
public class XmlMgr {
    private Document mDocument = null;
    private Element mCurrent = null;

    public void load(InputStream inputStream) throws ParserConfigurationException, SAXException, IOException {
        mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
        mCurrent = mDocument.getDocumentElement();
    }

    public void traverseToRootElement() {
        mCurrent = mDocument.getDocumentElement();
    }

    /**
     * Moves to the cursor's first child with that name. Returns false and stays when there is none.
     */
    public boolean traverseToElement(String name) {
        Element element = getElement(name);
        if (element == null)
            return false;

        mCurrent = element;
        return true;
    }

    /**
     * Moves to the next sibling with the cursor's own name. Returns false and stays after the last.
     */
    public boolean traverseToNextSiblingElement() {
        for (Node node = mCurrent.getNextSibling(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().equals(mCurrent.getNodeName())) {
                mCurrent = (Element) node;
                return true;
            }
        }
        return false;
    }

    /**
     * Moves to the cursor's parent. The root element stays where it is.
     */
    public void traverseUp() {
        Node parent = mCurrent.getParentNode();
        if (parent instanceof Element)
            mCurrent = (Element) parent;
    }

    public int getElementCount(String name) {
        int count = 0;
        for (Node node = mCurrent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().equals(name))
                count++;
        }
        return count;
    }

    public boolean isElementExist(String name) {
        return getElement(name) != null;
    }

    /**
     * The trimmed text of the cursor's first child with that name, or null when there is none.
     */
    public String getElementValue(String name) {
        Element element = getElement(name);
        if (element == null)
            return null;

        return element.getTextContent().trim();
    }

    /**
     * Throws NumberFormatException when the child is missing or not an integer.
     */
    public int getElementIntValue(String name) {
        return Integer.parseInt(getElementValue(name));
    }

    private Element getElement(String name) {
        for (Node node = mCurrent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().equals(name))
                return (Element) node;
        }
        return null;
    }
}
