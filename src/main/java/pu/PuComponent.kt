package pu

/** What an image note's body gives its sections: the page's position among its images. */
interface PuComponent {
    fun getPageIndexSubject(): gp4.s_2<Int>
}
