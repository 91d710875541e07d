/*
 * Carries one listing as plain strings between the database and the screens: the mapping builds it
 * with the no-arg constructor, calls one setter per stored child key, and the list and detail
 * screens read it back through the getters. Each property name is its getter name with "get"
 * removed and the first letter lowercased, which is why these all-lowercase names line up with the
 * stored keys. A key with no matching setter is not carried on the object, such as the search key
 * the lists use, and a property whose key is absent stays null, so readers must expect null in any
 * field.
 */
package net.seldatro.jobsinkenyaabroad;

/**
 * One listing as stored under a Captcha node. The database mapping fills it through the no-arg
 * constructor and the setters, matching each child key to the property of the same name.
 */
public class Model {

    /**
     * Thirty-five string properties: fifteen text fields, then twenty pictures as image followed
     * by image2 through image20. The fields are package-private, so code in this package can also
     * read them without the getters.
     */
    String image, topoffer, bestoffer, sponsored, title, location, price, date,
            status, carmake, carmodel, yom, color, description, contactname, contactphonenumber,
            image2, image3, image4, image5, image6, image7, image8, image9, image10, image11,
            image12, image13, image14, image15, image16, image17, image18, image19, image20;

    /**
     * The mapping needs this constructor to create the object before it calls any setter, so it
     * must stay even if a constructor with arguments is added.
     */
    public Model() {
    }

    /**
     * There is no image1 property: the first picture must be stored under the key image, and a
     * child named image1 would match nothing.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Renaming a getter to camel case, say getTopOffer, would change the property to topOffer and
     * it would stop matching the stored key topoffer.
     */
    public String getTopoffer() {
        return topoffer;
    }

    public void setTopoffer(String topoffer) {
        this.topoffer = topoffer;
    }

    public String getBestoffer() {
        return bestoffer;
    }

    public void setBestoffer(String bestoffer) {
        this.bestoffer = bestoffer;
    }

    public String getSponsored() {
        return sponsored;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Price is kept as text, so a stored value such as 4 KSh keeps its unit and is shown as
     * written.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCarmake() {
        return carmake;
    }

    public void setCarmake(String carmake) {
        this.carmake = carmake;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getYom() {
        return yom;
    }

    public void setYom(String yom) {
        this.yom = yom;
    }

    /**
     * The stored key is color, while the detail view that shows it is textView_colour.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    /**
     * A string, so a number such as 0700 111 222 keeps its leading zero and its spaces; the detail
     * screen's copy button puts it on the clipboard exactly so.
     */
    public String getContactphonenumber() {
        return contactphonenumber;
    }

    public void setContactphonenumber(String contactphonenumber) {
        this.contactphonenumber = contactphonenumber;
    }

    /**
     * image2 through image20 follow one pattern; a listing may set any of them and the rest stay
     * null.
     */
    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getImage5() {
        return image5;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    public String getImage6() {
        return image6;
    }

    public void setImage6(String image6) {
        this.image6 = image6;
    }

    public String getImage7() {
        return image7;
    }

    public void setImage7(String image7) {
        this.image7 = image7;
    }

    public String getImage8() {
        return image8;
    }

    public void setImage8(String image8) {
        this.image8 = image8;
    }

    public String getImage9() {
        return image9;
    }

    public void setImage9(String image9) {
        this.image9 = image9;
    }

    public String getImage10() {
        return image10;
    }

    public void setImage10(String image10) {
        this.image10 = image10;
    }

    public String getImage11() {
        return image11;
    }

    public void setImage11(String image11) {
        this.image11 = image11;
    }

    public String getImage12() {
        return image12;
    }

    public void setImage12(String image12) {
        this.image12 = image12;
    }

    public String getImage13() {
        return image13;
    }

    public void setImage13(String image13) {
        this.image13 = image13;
    }

    public String getImage14() {
        return image14;
    }

    public void setImage14(String image14) {
        this.image14 = image14;
    }

    public String getImage15() {
        return image15;
    }

    public void setImage15(String image15) {
        this.image15 = image15;
    }

    public String getImage16() {
        return image16;
    }

    public void setImage16(String image16) {
        this.image16 = image16;
    }

    public String getImage17() {
        return image17;
    }

    public void setImage17(String image17) {
        this.image17 = image17;
    }

    public String getImage18() {
        return image18;
    }

    public void setImage18(String image18) {
        this.image18 = image18;
    }

    public String getImage19() {
        return image19;
    }

    public void setImage19(String image19) {
        this.image19 = image19;
    }

    public String getImage20() {
        return image20;
    }

    /**
     * The last picture property; a twenty-first picture key would have no setter to land in.
     */
    public void setImage20(String image20) {
        this.image20 = image20;
    }
}
