/*
 * Holds app-wide constants and one piece of shared mutable state for the UI layer. It defines
 * three integer codes for choosing an API environment, a default-avatar drawable id that starts as
 * a generic user icon, and a method that swaps that id for a gender-specific icon. Everything
 * lives in the companion object, so the avatar id is a single process-wide value that every reader
 * sees. Code that reads the avatar before initAvatarDefault runs gets the generic icon, and code
 * that reads it afterwards gets whatever the latest call chose. A large list of remote image URL
 * strings is also exposed for test display.
 */
package com.briletor.clockplan.base

import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.Gender

/**
 * The class declares nothing of its own outside the companion, so an instance carries no state and
 * callers reach every member through the class name, as in Constant.API_TEST or
 * Constant.initAvatarDefault(gender).
 */
class Constant {
    /**
     * There is exactly one companion per class, so GLOBAL_AVATAR_DEFAULT and testImgs are shared
     * by every caller in the process. No locking or volatile marker is applied, so a write from
     * one thread has no ordering guarantee toward a read on another beyond what the caller
     * arranges.
     */
    companion object {
        /**
         * 接口环境
         */
        const val API_PRODUCT = 0
        /**
         * The environment codes are compile-time constants, so Kotlin copies their literal values
         * into each call site. Code compiled against an old value keeps that value until it is
         * rebuilt. The three codes 0, 1 and 2 are distinct, so a when or comparison over them
         * selects exactly one environment.
         */
        const val API_TEST = 1
        /**
         * The codes run consecutively from 0 to 2. Nothing in this class checks an Int against
         * them, so a value such as 3 or -1 passed where an environment code is expected is not
         * rejected here and falls to whatever default branch the reading code has.
         */
        const val API_LOCAL = 2

        /**
         * 全局默认头像
         */
        @JvmStatic
        var GLOBAL_AVATAR_DEFAULT = R.mipmap.icon_user_default

        /**
         * 根据性别设置默认头像
         */
        @JvmStatic
        fun initAvatarDefault(gender: Gender?) {
            // The when is used as a statement, so it does not need to be exhaustive. The empty
            // else branch makes a null gender, and any Gender value other than MALE or FEMALE, a
            // no-op that leaves GLOBAL_AVATAR_DEFAULT unchanged. For example, after a MALE call
            // sets the boy icon, a later call with null keeps the boy icon and does not restore
            // R.mipmap.icon_user_default. Nothing in this method ever writes the generic icon
            // back.
            when(gender) {
                // The assignment replaces the shared id outright, so calling with MALE twice gives
                // the same result as calling it once. Any view that copied the old value before
                // this call keeps showing the old icon, because only later reads of
                // GLOBAL_AVATAR_DEFAULT pick up the change.
                Gender.MALE -> GLOBAL_AVATAR_DEFAULT = R.mipmap.icon_login_guide_boy

                // The last call wins. For example, initAvatarDefault(Gender.MALE) followed by
                // initAvatarDefault(Gender.FEMALE) leaves R.mipmap.icon_login_guide_girl as the
                // default. Because of @JvmStatic on the property and the method, Java callers can
                // use Constant.initAvatarDefault and Constant.getGLOBAL_AVATAR_DEFAULT() directly
                // instead of going through Constant.Companion.
                Gender.FEMALE -> GLOBAL_AVATAR_DEFAULT = R.mipmap.icon_login_guide_girl

                else -> {

                }
            }
        }
    

        val testImgs = arrayListOf<String>(
            "https://alifei04.cfp.cn/creative/vcg/veer/1600water/veer-303764513.jpg",
            "https://alifei05.cfp.cn/creative/vcg/veer/1600water/veer-140775274.jpg",
            "https://tenfei03.cfp.cn/creative/vcg/800/new/VCG41N697946430.jpg",
            "https://alifei03.cfp.cn/creative/vcg/veer/1600water/veer-128524042.jpg",
            "https://alifei04.cfp.cn/creative/vcg/800/version23/VCG41614053352.jpg",
            "https://alifei05.cfp.cn/creative/vcg/veer/1600water/veer-304026804.jpg",
            "https://alifei03.cfp.cn/creative/vcg/veer/800/new/VCG41N647563386.jpg",
            "https://tenfei02.cfp.cn/creative/vcg/veer/1600water/veer-153029426.jpg",
            "https://c-ssl.dtstatic.com/uploads/item/201610/18/20161018114314_hnVA2.thumb.1000_0.gif",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F201505%2F28%2F20150528010431_sxrJd.thumb.400_0.gif&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1669874206&t=97d07ed9bd8f3ec303e7d35db3b1425c",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fitem%2F201801%2F15%2F20180115163417_jftJH.gif&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1669874206&t=61c1f61aabbc78f2037e0b3eec070ffc",
            "http://pic.rmb.bdstatic.com/bjh/down/e52ac1e398ec842dfb18b6c8195f2df3.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/5084c9970c84632d2c3a1ca7e69860d4.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/ef63888d8f869abc75a45a1301c53c02.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/6e80ad798c9f53112da845d0560764f1.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/1d36e142cf52cce9478151b82519fb23.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/1bc9de0b265510c5b569251863312f24.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/33da02c43eec00af0bc599f93aa67f13.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/3c2edb1882d5ad146f34263da6ac3ad8.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/d698f7269f8c89c0f78f998287c9999b.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/217b6e6b951f43210c06413799c34ec9.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/084d8d69dd8bb033581ad0498a8bce4e.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/a614d250ea73c0022e0c298b438f8ecc.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/e574b3167bf3190d8234c1162e0caea8.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/cd30ee594dddfd089ae0a9e3f84aee3a.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/e3eb71017d9027d49b98b775082d0df1.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/fe96aaf72a0d8927cdb3284d24ad0983.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/69a6a7de9e03c6d900da7fdaf8b66335.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/7af578ebbb94646c0af09d4b49f6bebe.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/3fd66bc82f97f65e00b7a991bf4cd77d.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/a4a40cfcb97f074b52084fa06146f1cb.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/a1b71fd17dc2027727febac1ce820165.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/d49df38f08a864f3a89d776f1fa1d1bf.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/5dec19a657eb72842403849594b35e81.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/14475cf4ea55ab75dbc471c6905e7378.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/cf28b2f95a840119971e979df9d05f29.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/f228d8d2cbe7b26ad7246e115a6e65db.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/85ec68de9a1a5925a897949d500be5b3.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/06a5475a78a897507e3c10cc564e9425.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/a6b338a6ba19b36472695f173db71366.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/346c062ab2f092da1c0a0a21510df9d1.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/baeb26699dfbf2b712dbcc19c8c3a1d4.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/e41bd6ef5d675127ab6a144921f2966a.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/df9cf6f3e802252879ebca8e1f48ba40.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/d4235277b3a6ed9e40c3fe415c4a4ffd.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/bbaf769d92e224447f37dc761106006b.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/297ade873bdaaa30735392840666cd1c.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/75a1b318e964439cd5b29f17a8d10a57.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/42b27c22e6667bc5f833c967f40c5268.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/d47928c80f9abe5de51915ed8a6b952d.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/2c959812dbf0d47fe72fb70218e03c45.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/f7ffbf2b3fbc9ada919532dd739e20a1.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/c3a9567de2efdddab0b9aada061d66ab.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/6d459653fe28b796c7cd6c5bc1fe8fbb.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/6313bedfb190dd74186f843eb8ac469d.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/0d92fdd4ae253f33bc63dc514c1f3598.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/da44c1cc86a9bd7aeb734dec46d3be2c.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/66f8e9b69fa5b7b0f71a0cc1a0df4929.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/cd8af28cf27dd63993237c3d634ca11d.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/1ea2250e25151dae61661390ef8b5b5b.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/00f8a0efec6f82e7a7c1d3622148bc12.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/10296a01c9edcefc65d2456576758382.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/dd6c40d4e9758636179996e1964822bc.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/17e8df4a261ae3729bb34256ce546014.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/be45a8a7be060a26fc945d68041561d1.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/beb284c69916c5386a9208c93a6f2e86.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/2572040c247ed990e3e4c48814c4eef6.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/d824b9ad6d631a936a06aefaa47b1e44.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/4039ecc064ebacd8b3749cbe6e174520.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/18a7cb094e76a7d910853a5e1068d61f.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/e5eaf50627a2b89c681df4e65e3e0f83.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/96e1d55f1019ac31cf99cebe0f939ac0.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/427b308083c3e6102d88b4baa588f7cb.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/5b9827f06d907d365e05ee8b0aca61aa.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/82ce8787267f3286c54096fcb795fdb9.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/2dee26447302fb677d912a1b3502dbd6.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/bb665b04a097868842de17405c60eb8d.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/accdcfe140b6fd7c9a4b2da94c63c545.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/a54103420725df00689aad1dea528f1c.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/8d69bb7bf0acb1d230b66f7b240cf01b.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/6ac7d825c2ba5a38972d94d3b20be50e.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/ee8f742d780cda9985dffdec9a66ebfd.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/9e9b90c8184b2ab3d2d0fd3819662c94.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/2b635ba93fc54269ec225fa9df05b8db.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/b14382ca38b005afc2339195c9586731.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/208b056a40deec64d01624c77ec8249f.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/c47d10fa35dca8cbd0de516e7143a1a5.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/686dc604837dc4afae5160f73feaa305.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/04df2df36e5d55997722f97f6c1c0d3f.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/21f031c7fa0bb16801b7382470fa41c7.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/121a219371f17368510e213381ab0b2f.gif",
            "http://pic.rmb.bdstatic.com/bjh/down/60a6ed06b612864ffd4ca86f092c1e95.gif",

            "http://pic.rmb.bdstatic.com/bjh/news/1f62848215379136aff709ee2abc03fa6394.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/9663e19010e4e806a6b92eaad02bdff81754.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/83a48e78a23b4b9a27759bdcaa8e602f6778.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/76bd496db0a63d4d72708239433c2f231404.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/809dcad9208eba3b28a846a2663823e53928.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/0c915e26095dbe3ae79a17f17a7a18735998.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/eeff0e7da489c4471c890395ef660a036056.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/6aab6decd5adc4d730e613c6f7ea96c92504.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/c40dbfcf52eeb390226394d1ce8d92946902.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/c3400368011ab4f60dd22482ceec291b.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/475464a4e5db9b51f9090d3b9c91c606.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/e623fd54b725b61715acceb2e5fe80fb7948.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/75a1b318e964439cd5b29f17a8d10a576275.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/c47d10fa35dca8cbd0de516e7143a1a51748.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/1174b3513f635f84ff36398c11a1c3941956.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/a2522005e36b3947a203e321906f27394060.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/371be8d31dfb764994285c1cb9b191891094.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/e2dbd7c1fd32318ddfed846ad37a4f2f1101.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/5dd2a1431c35128e9f9c71556767bdf73422.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/6b02094607c10e04297296f154dc82d59638.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/318ecb99578b35303d105cc5f7c356dc8476.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/e1482ecd01d00752af84c62bc8494afa9972.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/cbfc5a1fcc1420c1c4e54e8d2b45d5468524.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/67fae03593223a48e48932afbceae008868.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/0f1e529298379eb5d6928a15ca81e5848321.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/a9948bef05a0b165a5a833f740f92e138563.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/511e7e676b879e22154bdc79f52a0371759.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/aa96d5f91faf8a7eed1502d55fe429b33154.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/8de3bb3fedb53d7616b2c779edff3ed5565.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/5084c9970c84632d2c3a1ca7e69860d48694.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/1789b63316899d072a23db31f6aec0c48517.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/df491a8aae881c733b6f44f8000408248931.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/50cadd272a26aef57880d5653e76667f4540.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/b6b82e1415b7a829443876288491b7d3.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/0b283d9c1744f57203a4b0c78bb6cf4a.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/9df4682b0071d6fd46eb8d840971e5393390.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/b906c86fe761e914c3bf99d1a43299135279.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/68ec33894048958959828ba86068ddd9167.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/4212c306f0851cb34984f39e7018a371144.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/4ba2474d9e3ca89e4c9f770f94194dc5457.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/8a9dfc5448396b3dbe01429636ee723f6823.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/95232192d40c918760b533f146d614b1282.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/c3a9567de2efdddab0b9aada061d66ab2216.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/e56b49377f186954098a4a2bc87e70111469.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/1975b5c9f4f5306aa41aa783a9c8b6a71967.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/70bb26b9736038925601e9b7c7dc87d44710.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/2f68a055e6c7fe12c733ba5ed6ef1a651387.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/50b90ed87edcdb6e271c63ec90a039e23759.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/57765e7aedfe9940b28efc0ef313a2ce2133.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/2b996a3903d2696027e73658cbad8e731247.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/e344c20823707872a8f45d0c0140d22c5873.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/52918adfea3db455e941b27493f5047c5304.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/e4177574ddd53de33a1e2d154715af3f4157.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/a2bd3938386f9c9d4f3420befbdfd1eb5479.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/bdeaa3f2bd4476059f62963ee861a8aa9409.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/745c7381300a52ae21fc99bce469e3751662.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/251415e5e53787390b70624a422c67f31525.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/656fc45a425e4b5dbbd0270ed550a37b2798.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/837a69a6e2d899eb22fee4813344a8961635.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/a2826007618ac4aa5b26ea19084380f16266.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/3155f6ff415173be279537211452e8377396.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/c22a86ed03860ac9dbc09095938e4dec870.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/2e07f19741179e7f932239e255f17cfe6774.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/69e82bb59a604672c5459d797c5883719960.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/7502d7b30725c66843d547046c89eb29.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/364baf497063d07462eff2ecdd227c4b.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/d426b517c79aef88640fced17a60fb13.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/616eddb9ea8b0e9f8ac2cdb52e6dac90.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/244239ed0e60b7d9948d34cf1f53f07f.gif",
            "https://pic.rmb.bdstatic.com/bjh/down/a989fccaeabe0866f4d4a9c1cebbb6d2.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/76e2f105215b05f6710f17d47b4a2f2e3273.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/cb309b26d0cc51029a181cc78220d1d42153.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/ab7ac4fdc9636fded35f68b9490a61857161.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/633b93f7b34237fd586295a1f687b4272736.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/42b27c22e6667bc5f833c967f40c52687709.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/347af59800afcacccf304d3a6b30a87f4806.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/427b308083c3e6102d88b4baa588f7cb2564.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/686dc604837dc4afae5160f73feaa305113.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/e41bd6ef5d675127ab6a144921f2966a8400.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/42888bda57da634c0355405cac23d4a06163.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/ac345f51658d2a92af844f19a32a04b65564.gif",
            "http://pic.rmb.bdstatic.com/bjh/news/6ce843e8e6e6c9bb5b4932c5e2baeb692423.gif",

        )
    }
}
