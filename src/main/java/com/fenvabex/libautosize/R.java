package com.fenvabex.libautosize;

public final class R
{
    private R() {}

    public static final class string
    {
        public static final int base_dpi = 2131361798;
        public static final int app_name = 2131361793;

        private string() {}
    }

    public static final class dimen
    {
        public static final int qb_px_0 = 2130968605; //0
        public static final int qb_px_1 = 2130968606; //1
        public static final int qb_px_2 = 2130968717; //2
        public static final int qb_px_3 = 2130968828; //3
        public static final int qb_px_4 = 2130968939; //4
        public static final int qb_px_5 = 2130969050; //5
        public static final int qb_px_6 = 2130969161; //6
        public static final int qb_px_7 = 2130969272; //7
        public static final int qb_px_8 = 2130969304; //8
        public static final int qb_px_9 = 2130969315; //9

        public static final int qb_px_10 = 2130968607; //10
        public static final int qb_px_11 = 2130968618; //11
        public static final int qb_px_12 = 2130968629; //12
        public static final int qb_px_13 = 2130968640; //13
        public static final int qb_px_14 = 2130968651; //14
        public static final int qb_px_15 = 2130968662; //15
        public static final int qb_px_16 = 2130968673; //16
        public static final int qb_px_17 = 2130968684; //17
        public static final int qb_px_18 = 2130968695; //18
        public static final int qb_px_19 = 2130968706; //19

        public static final int qb_px_20 = 2130968718; //20
        public static final int qb_px_21 = 2130968729; //21
        public static final int qb_px_22 = 2130968740; //22
        public static final int qb_px_23 = 2130968751; //23
        public static final int qb_px_24 = 2130968762; //24
        public static final int qb_px_25 = 2130968773; //25
        public static final int qb_px_26 = 2130968784; //26
        public static final int qb_px_27 = 2130968795; //27
        public static final int qb_px_28 = 2130968806; //28
        public static final int qb_px_29 = 2130968817; //29

        public static final int qb_px_30 = 2130968829; //30
        public static final int qb_px_31 = 2130968840; //31
        public static final int qb_px_32 = 2130968851; //32
        public static final int qb_px_33 = 2130968862; //33
        public static final int qb_px_34 = 2130968873; //34
        public static final int qb_px_35 = 2130968884; //35
        public static final int qb_px_36 = 2130968895; //36
        public static final int qb_px_37 = 2130968906; //37
        public static final int qb_px_38 = 2130968917; //38
        public static final int qb_px_39 = 2130968928; //39

        public static final int qb_px_40 = 2130968940; //40
        public static final int qb_px_41 = 2130968951; //41
        public static final int qb_px_42 = 2130968962; //42
        public static final int qb_px_43 = 2130968973; //43
        public static final int qb_px_44 = 2130968984; //44
        public static final int qb_px_45 = 2130968995; //45
        public static final int qb_px_46 = 2130969006; //46
        public static final int qb_px_47 = 2130969017; //47
        public static final int qb_px_48 = 2130969028; //48
        public static final int qb_px_49 = 2130969039; //49

        public static final int qb_px_50 = 2130969051; //50
        public static final int qb_px_51 = 2130969062; //51
        public static final int qb_px_52 = 2130969073; //52
        public static final int qb_px_53 = 2130969084; //53
        public static final int qb_px_54 = 2130969095; //54
        public static final int qb_px_55 = 2130969106; //55
        public static final int qb_px_56 = 2130969117; //56
        public static final int qb_px_57 = 2130969128; //57
        public static final int qb_px_58 = 2130969139; //58
        public static final int qb_px_59 = 2130969150; //59

        public static final int qb_px_60 = 2130969162; //60
        public static final int qb_px_61 = 2130969173; //61
        public static final int qb_px_62 = 2130969184; //62
        public static final int qb_px_63 = 2130969195; //63
        public static final int qb_px_64 = 2130969206; //64
        public static final int qb_px_65 = 2130969217; //65
        public static final int qb_px_66 = 2130969228; //66
        public static final int qb_px_67 = 2130969239; //67
        public static final int qb_px_68 = 2130969250; //68
        public static final int qb_px_69 = 2130969261; //69

        public static final int qb_px_70 = 2130969273; //70
        public static final int qb_px_71 = 2130969284; //71
        public static final int qb_px_72 = 2130969295; //72
        public static final int qb_px_73 = 2130969297; //73
        public static final int qb_px_74 = 2130969298; //74
        public static final int qb_px_75 = 2130969299; //75
        public static final int qb_px_76 = 2130969300; //76
        public static final int qb_px_77 = 2130969301; //77
        public static final int qb_px_78 = 2130969302; //78
        public static final int qb_px_79 = 2130969303; //79

        public static final int qb_px_80 = 2130969305; //80
        public static final int qb_px_81 = 2130969306; //81
        public static final int qb_px_82 = 2130969307; //82
        public static final int qb_px_83 = 2130969308; //83
        public static final int qb_px_84 = 2130969309; //84
        public static final int qb_px_85 = 2130969310; //85
        public static final int qb_px_86 = 2130969311; //86
        public static final int qb_px_87 = 2130969312; //87
        public static final int qb_px_88 = 2130969313; //88
        public static final int qb_px_89 = 2130969314; //89

        public static final int qb_px_90 = 2130969316; //90
        public static final int qb_px_91 = 2130969317; //91
        public static final int qb_px_92 = 2130969318; //92
        public static final int qb_px_93 = 2130969319; //93
        public static final int qb_px_94 = 2130969320; //94
        public static final int qb_px_95 = 2130969321; //95
        public static final int qb_px_96 = 2130969322; //96
        public static final int qb_px_97 = 2130969323; //97
        public static final int qb_px_98 = 2130969324; //98
        public static final int qb_px_99 = 2130969325; //99

        public static final int qb_px_100 = 2130968608; //100
        public static final int qb_px_101 = 2130968609; //101
        public static final int qb_px_102 = 2130968610; //102
        public static final int qb_px_103 = 2130968611; //103
        public static final int qb_px_104 = 2130968612; //104
        public static final int qb_px_105 = 2130968613; //105
        public static final int qb_px_106 = 2130968614; //106
        public static final int qb_px_107 = 2130968615; //107
        public static final int qb_px_108 = 2130968616; //108
        public static final int qb_px_109 = 2130968617; //109

        public static final int qb_px_110 = 2130968619; //110
        public static final int qb_px_111 = 2130968620; //111
        public static final int qb_px_112 = 2130968621; //112
        public static final int qb_px_113 = 2130968622; //113
        public static final int qb_px_114 = 2130968623; //114
        public static final int qb_px_115 = 2130968624; //115
        public static final int qb_px_116 = 2130968625; //116
        public static final int qb_px_117 = 2130968626; //117
        public static final int qb_px_118 = 2130968627; //118
        public static final int qb_px_119 = 2130968628; //119

        public static final int qb_px_120 = 2130968630; //120
        public static final int qb_px_121 = 2130968631; //121
        public static final int qb_px_122 = 2130968632; //122
        public static final int qb_px_123 = 2130968633; //123
        public static final int qb_px_124 = 2130968634; //124
        public static final int qb_px_125 = 2130968635; //125
        public static final int qb_px_126 = 2130968636; //126
        public static final int qb_px_127 = 2130968637; //127
        public static final int qb_px_128 = 2130968638; //128
        public static final int qb_px_129 = 2130968639; //129

        public static final int qb_px_130 = 2130968641; //130
        public static final int qb_px_131 = 2130968642; //131
        public static final int qb_px_132 = 2130968643; //132
        public static final int qb_px_133 = 2130968644; //133
        public static final int qb_px_134 = 2130968645; //134
        public static final int qb_px_135 = 2130968646; //135
        public static final int qb_px_136 = 2130968647; //136
        public static final int qb_px_137 = 2130968648; //137
        public static final int qb_px_138 = 2130968649; //138
        public static final int qb_px_139 = 2130968650; //139

        public static final int qb_px_140 = 2130968652; //140
        public static final int qb_px_141 = 2130968653; //141
        public static final int qb_px_142 = 2130968654; //142
        public static final int qb_px_143 = 2130968655; //143
        public static final int qb_px_144 = 2130968656; //144
        public static final int qb_px_145 = 2130968657; //145
        public static final int qb_px_146 = 2130968658; //146
        public static final int qb_px_147 = 2130968659; //147
        public static final int qb_px_148 = 2130968660; //148
        public static final int qb_px_149 = 2130968661; //149

        public static final int qb_px_150 = 2130968663; //150
        public static final int qb_px_151 = 2130968664; //151
        public static final int qb_px_152 = 2130968665; //152
        public static final int qb_px_153 = 2130968666; //153
        public static final int qb_px_154 = 2130968667; //154
        public static final int qb_px_155 = 2130968668; //155
        public static final int qb_px_156 = 2130968669; //156
        public static final int qb_px_157 = 2130968670; //157
        public static final int qb_px_158 = 2130968671; //158
        public static final int qb_px_159 = 2130968672; //159

        public static final int qb_px_160 = 2130968674; //160
        public static final int qb_px_161 = 2130968675; //161
        public static final int qb_px_162 = 2130968676; //162
        public static final int qb_px_163 = 2130968677; //163
        public static final int qb_px_164 = 2130968678; //164
        public static final int qb_px_165 = 2130968679; //165
        public static final int qb_px_166 = 2130968680; //166
        public static final int qb_px_167 = 2130968681; //167
        public static final int qb_px_168 = 2130968682; //168
        public static final int qb_px_169 = 2130968683; //169

        public static final int qb_px_170 = 2130968685; //170
        public static final int qb_px_171 = 2130968686; //171
        public static final int qb_px_172 = 2130968687; //172
        public static final int qb_px_173 = 2130968688; //173
        public static final int qb_px_174 = 2130968689; //174
        public static final int qb_px_175 = 2130968690; //175
        public static final int qb_px_176 = 2130968691; //176
        public static final int qb_px_177 = 2130968692; //177
        public static final int qb_px_178 = 2130968693; //178
        public static final int qb_px_179 = 2130968694; //179

        public static final int qb_px_180 = 2130968696; //180
        public static final int qb_px_181 = 2130968697; //181
        public static final int qb_px_182 = 2130968698; //182
        public static final int qb_px_183 = 2130968699; //183
        public static final int qb_px_184 = 2130968700; //184
        public static final int qb_px_185 = 2130968701; //185
        public static final int qb_px_186 = 2130968702; //186
        public static final int qb_px_187 = 2130968703; //187
        public static final int qb_px_188 = 2130968704; //188
        public static final int qb_px_189 = 2130968705; //189

        public static final int qb_px_190 = 2130968707; //190
        public static final int qb_px_191 = 2130968708; //191
        public static final int qb_px_192 = 2130968709; //192
        public static final int qb_px_193 = 2130968710; //193
        public static final int qb_px_194 = 2130968711; //194
        public static final int qb_px_195 = 2130968712; //195
        public static final int qb_px_196 = 2130968713; //196
        public static final int qb_px_197 = 2130968714; //197
        public static final int qb_px_198 = 2130968715; //198
        public static final int qb_px_199 = 2130968716; //199

        public static final int qb_px_200 = 2130968719; //200
        public static final int qb_px_201 = 2130968720; //201
        public static final int qb_px_202 = 2130968721; //202
        public static final int qb_px_203 = 2130968722; //203
        public static final int qb_px_204 = 2130968723; //204
        public static final int qb_px_205 = 2130968724; //205
        public static final int qb_px_206 = 2130968725; //206
        public static final int qb_px_207 = 2130968726; //207
        public static final int qb_px_208 = 2130968727; //208
        public static final int qb_px_209 = 2130968728; //209

        public static final int qb_px_210 = 2130968730; //210
        public static final int qb_px_211 = 2130968731; //211
        public static final int qb_px_212 = 2130968732; //212
        public static final int qb_px_213 = 2130968733; //213
        public static final int qb_px_214 = 2130968734; //214
        public static final int qb_px_215 = 2130968735; //215
        public static final int qb_px_216 = 2130968736; //216
        public static final int qb_px_217 = 2130968737; //217
        public static final int qb_px_218 = 2130968738; //218
        public static final int qb_px_219 = 2130968739; //219

        public static final int qb_px_220 = 2130968741; //220
        public static final int qb_px_221 = 2130968742; //221
        public static final int qb_px_222 = 2130968743; //222
        public static final int qb_px_223 = 2130968744; //223
        public static final int qb_px_224 = 2130968745; //224
        public static final int qb_px_225 = 2130968746; //225
        public static final int qb_px_226 = 2130968747; //226
        public static final int qb_px_227 = 2130968748; //227
        public static final int qb_px_228 = 2130968749; //228
        public static final int qb_px_229 = 2130968750; //229

        public static final int qb_px_230 = 2130968752; //230
        public static final int qb_px_231 = 2130968753; //231
        public static final int qb_px_232 = 2130968754; //232
        public static final int qb_px_233 = 2130968755; //233
        public static final int qb_px_234 = 2130968756; //234
        public static final int qb_px_235 = 2130968757; //235
        public static final int qb_px_236 = 2130968758; //236
        public static final int qb_px_237 = 2130968759; //237
        public static final int qb_px_238 = 2130968760; //238
        public static final int qb_px_239 = 2130968761; //239

        public static final int qb_px_240 = 2130968763; //240
        public static final int qb_px_241 = 2130968764; //241
        public static final int qb_px_242 = 2130968765; //242
        public static final int qb_px_243 = 2130968766; //243
        public static final int qb_px_244 = 2130968767; //244
        public static final int qb_px_245 = 2130968768; //245
        public static final int qb_px_246 = 2130968769; //246
        public static final int qb_px_247 = 2130968770; //247
        public static final int qb_px_248 = 2130968771; //248
        public static final int qb_px_249 = 2130968772; //249

        public static final int qb_px_250 = 2130968774; //250
        public static final int qb_px_251 = 2130968775; //251
        public static final int qb_px_252 = 2130968776; //252
        public static final int qb_px_253 = 2130968777; //253
        public static final int qb_px_254 = 2130968778; //254
        public static final int qb_px_255 = 2130968779; //255
        public static final int qb_px_256 = 2130968780; //256
        public static final int qb_px_257 = 2130968781; //257
        public static final int qb_px_258 = 2130968782; //258
        public static final int qb_px_259 = 2130968783; //259

        public static final int qb_px_260 = 2130968785; //260
        public static final int qb_px_261 = 2130968786; //261
        public static final int qb_px_262 = 2130968787; //262
        public static final int qb_px_263 = 2130968788; //263
        public static final int qb_px_264 = 2130968789; //264
        public static final int qb_px_265 = 2130968790; //265
        public static final int qb_px_266 = 2130968791; //266
        public static final int qb_px_267 = 2130968792; //267
        public static final int qb_px_268 = 2130968793; //268
        public static final int qb_px_269 = 2130968794; //269

        public static final int qb_px_270 = 2130968796; //270
        public static final int qb_px_271 = 2130968797; //271
        public static final int qb_px_272 = 2130968798; //272
        public static final int qb_px_273 = 2130968799; //273
        public static final int qb_px_274 = 2130968800; //274
        public static final int qb_px_275 = 2130968801; //275
        public static final int qb_px_276 = 2130968802; //276
        public static final int qb_px_277 = 2130968803; //277
        public static final int qb_px_278 = 2130968804; //278
        public static final int qb_px_279 = 2130968805; //279

        public static final int qb_px_280 = 2130968807; //280
        public static final int qb_px_281 = 2130968808; //281
        public static final int qb_px_282 = 2130968809; //282
        public static final int qb_px_283 = 2130968810; //283
        public static final int qb_px_284 = 2130968811; //284
        public static final int qb_px_285 = 2130968812; //285
        public static final int qb_px_286 = 2130968813; //286
        public static final int qb_px_287 = 2130968814; //287
        public static final int qb_px_288 = 2130968815; //288
        public static final int qb_px_289 = 2130968816; //289

        public static final int qb_px_290 = 2130968818; //290
        public static final int qb_px_291 = 2130968819; //291
        public static final int qb_px_292 = 2130968820; //292
        public static final int qb_px_293 = 2130968821; //293
        public static final int qb_px_294 = 2130968822; //294
        public static final int qb_px_295 = 2130968823; //295
        public static final int qb_px_296 = 2130968824; //296
        public static final int qb_px_297 = 2130968825; //297
        public static final int qb_px_298 = 2130968826; //298
        public static final int qb_px_299 = 2130968827; //299

        public static final int qb_px_300 = 2130968830; //300
        public static final int qb_px_301 = 2130968831; //301
        public static final int qb_px_302 = 2130968832; //302
        public static final int qb_px_303 = 2130968833; //303
        public static final int qb_px_304 = 2130968834; //304
        public static final int qb_px_305 = 2130968835; //305
        public static final int qb_px_306 = 2130968836; //306
        public static final int qb_px_307 = 2130968837; //307
        public static final int qb_px_308 = 2130968838; //308
        public static final int qb_px_309 = 2130968839; //309

        public static final int qb_px_310 = 2130968841; //310
        public static final int qb_px_311 = 2130968842; //311
        public static final int qb_px_312 = 2130968843; //312
        public static final int qb_px_313 = 2130968844; //313
        public static final int qb_px_314 = 2130968845; //314
        public static final int qb_px_315 = 2130968846; //315
        public static final int qb_px_316 = 2130968847; //316
        public static final int qb_px_317 = 2130968848; //317
        public static final int qb_px_318 = 2130968849; //318
        public static final int qb_px_319 = 2130968850; //319

        public static final int qb_px_320 = 2130968852; //320
        public static final int qb_px_321 = 2130968853; //321
        public static final int qb_px_322 = 2130968854; //322
        public static final int qb_px_323 = 2130968855; //323
        public static final int qb_px_324 = 2130968856; //324
        public static final int qb_px_325 = 2130968857; //325
        public static final int qb_px_326 = 2130968858; //326
        public static final int qb_px_327 = 2130968859; //327
        public static final int qb_px_328 = 2130968860; //328
        public static final int qb_px_329 = 2130968861; //329

        public static final int qb_px_330 = 2130968863; //330
        public static final int qb_px_331 = 2130968864; //331
        public static final int qb_px_332 = 2130968865; //332
        public static final int qb_px_333 = 2130968866; //333
        public static final int qb_px_334 = 2130968867; //334
        public static final int qb_px_335 = 2130968868; //335
        public static final int qb_px_336 = 2130968869; //336
        public static final int qb_px_337 = 2130968870; //337
        public static final int qb_px_338 = 2130968871; //338
        public static final int qb_px_339 = 2130968872; //339

        public static final int qb_px_340 = 2130968874; //340
        public static final int qb_px_341 = 2130968875; //341
        public static final int qb_px_342 = 2130968876; //342
        public static final int qb_px_343 = 2130968877; //343
        public static final int qb_px_344 = 2130968878; //344
        public static final int qb_px_345 = 2130968879; //345
        public static final int qb_px_346 = 2130968880; //346
        public static final int qb_px_347 = 2130968881; //347
        public static final int qb_px_348 = 2130968882; //348
        public static final int qb_px_349 = 2130968883; //349

        public static final int qb_px_350 = 2130968885; //350
        public static final int qb_px_351 = 2130968886; //351
        public static final int qb_px_352 = 2130968887; //352
        public static final int qb_px_353 = 2130968888; //353
        public static final int qb_px_354 = 2130968889; //354
        public static final int qb_px_355 = 2130968890; //355
        public static final int qb_px_356 = 2130968891; //356
        public static final int qb_px_357 = 2130968892; //357
        public static final int qb_px_358 = 2130968893; //358
        public static final int qb_px_359 = 2130968894; //359

        public static final int qb_px_360 = 2130968896; //360
        public static final int qb_px_361 = 2130968897; //361
        public static final int qb_px_362 = 2130968898; //362
        public static final int qb_px_363 = 2130968899; //363
        public static final int qb_px_364 = 2130968900; //364
        public static final int qb_px_365 = 2130968901; //365
        public static final int qb_px_366 = 2130968902; //366
        public static final int qb_px_367 = 2130968903; //367
        public static final int qb_px_368 = 2130968904; //368
        public static final int qb_px_369 = 2130968905; //369

        public static final int qb_px_370 = 2130968907; //370
        public static final int qb_px_371 = 2130968908; //371
        public static final int qb_px_372 = 2130968909; //372
        public static final int qb_px_373 = 2130968910; //373
        public static final int qb_px_374 = 2130968911; //374
        public static final int qb_px_375 = 2130968912; //375
        public static final int qb_px_376 = 2130968913; //376
        public static final int qb_px_377 = 2130968914; //377
        public static final int qb_px_378 = 2130968915; //378
        public static final int qb_px_379 = 2130968916; //379

        public static final int qb_px_380 = 2130968918; //380
        public static final int qb_px_381 = 2130968919; //381
        public static final int qb_px_382 = 2130968920; //382
        public static final int qb_px_383 = 2130968921; //383
        public static final int qb_px_384 = 2130968922; //384
        public static final int qb_px_385 = 2130968923; //385
        public static final int qb_px_386 = 2130968924; //386
        public static final int qb_px_387 = 2130968925; //387
        public static final int qb_px_388 = 2130968926; //388
        public static final int qb_px_389 = 2130968927; //389

        public static final int qb_px_390 = 2130968929; //390
        public static final int qb_px_391 = 2130968930; //391
        public static final int qb_px_392 = 2130968931; //392
        public static final int qb_px_393 = 2130968932; //393
        public static final int qb_px_394 = 2130968933; //394
        public static final int qb_px_395 = 2130968934; //395
        public static final int qb_px_396 = 2130968935; //396
        public static final int qb_px_397 = 2130968936; //397
        public static final int qb_px_398 = 2130968937; //398
        public static final int qb_px_399 = 2130968938; //399

        public static final int qb_px_400 = 2130968941; //400
        public static final int qb_px_401 = 2130968942; //401
        public static final int qb_px_402 = 2130968943; //402
        public static final int qb_px_403 = 2130968944; //403
        public static final int qb_px_404 = 2130968945; //404
        public static final int qb_px_405 = 2130968946; //405
        public static final int qb_px_406 = 2130968947; //406
        public static final int qb_px_407 = 2130968948; //407
        public static final int qb_px_408 = 2130968949; //408
        public static final int qb_px_409 = 2130968950; //409

        public static final int qb_px_410 = 2130968952; //410
        public static final int qb_px_411 = 2130968953; //411
        public static final int qb_px_412 = 2130968954; //412
        public static final int qb_px_413 = 2130968955; //413
        public static final int qb_px_414 = 2130968956; //414
        public static final int qb_px_415 = 2130968957; //415
        public static final int qb_px_416 = 2130968958; //416
        public static final int qb_px_417 = 2130968959; //417
        public static final int qb_px_418 = 2130968960; //418
        public static final int qb_px_419 = 2130968961; //419

        public static final int qb_px_420 = 2130968963; //420
        public static final int qb_px_421 = 2130968964; //421
        public static final int qb_px_422 = 2130968965; //422
        public static final int qb_px_423 = 2130968966; //423
        public static final int qb_px_424 = 2130968967; //424
        public static final int qb_px_425 = 2130968968; //425
        public static final int qb_px_426 = 2130968969; //426
        public static final int qb_px_427 = 2130968970; //427
        public static final int qb_px_428 = 2130968971; //428
        public static final int qb_px_429 = 2130968972; //429

        public static final int qb_px_430 = 2130968974; //430
        public static final int qb_px_431 = 2130968975; //431
        public static final int qb_px_432 = 2130968976; //432
        public static final int qb_px_433 = 2130968977; //433
        public static final int qb_px_434 = 2130968978; //434
        public static final int qb_px_435 = 2130968979; //435
        public static final int qb_px_436 = 2130968980; //436
        public static final int qb_px_437 = 2130968981; //437
        public static final int qb_px_438 = 2130968982; //438
        public static final int qb_px_439 = 2130968983; //439

        public static final int qb_px_440 = 2130968985; //440
        public static final int qb_px_441 = 2130968986; //441
        public static final int qb_px_442 = 2130968987; //442
        public static final int qb_px_443 = 2130968988; //443
        public static final int qb_px_444 = 2130968989; //444
        public static final int qb_px_445 = 2130968990; //445
        public static final int qb_px_446 = 2130968991; //446
        public static final int qb_px_447 = 2130968992; //447
        public static final int qb_px_448 = 2130968993; //448
        public static final int qb_px_449 = 2130968994; //449

        public static final int qb_px_450 = 2130968996; //450
        public static final int qb_px_451 = 2130968997; //451
        public static final int qb_px_452 = 2130968998; //452
        public static final int qb_px_453 = 2130968999; //453
        public static final int qb_px_454 = 2130969000; //454
        public static final int qb_px_455 = 2130969001; //455
        public static final int qb_px_456 = 2130969002; //456
        public static final int qb_px_457 = 2130969003; //457
        public static final int qb_px_458 = 2130969004; //458
        public static final int qb_px_459 = 2130969005; //459

        public static final int qb_px_460 = 2130969007; //460
        public static final int qb_px_461 = 2130969008; //461
        public static final int qb_px_462 = 2130969009; //462
        public static final int qb_px_463 = 2130969010; //463
        public static final int qb_px_464 = 2130969011; //464
        public static final int qb_px_465 = 2130969012; //465
        public static final int qb_px_466 = 2130969013; //466
        public static final int qb_px_467 = 2130969014; //467
        public static final int qb_px_468 = 2130969015; //468
        public static final int qb_px_469 = 2130969016; //469

        public static final int qb_px_470 = 2130969018; //470
        public static final int qb_px_471 = 2130969019; //471
        public static final int qb_px_472 = 2130969020; //472
        public static final int qb_px_473 = 2130969021; //473
        public static final int qb_px_474 = 2130969022; //474
        public static final int qb_px_475 = 2130969023; //475
        public static final int qb_px_476 = 2130969024; //476
        public static final int qb_px_477 = 2130969025; //477
        public static final int qb_px_478 = 2130969026; //478
        public static final int qb_px_479 = 2130969027; //479

        public static final int qb_px_480 = 2130969029; //480
        public static final int qb_px_481 = 2130969030; //481
        public static final int qb_px_482 = 2130969031; //482
        public static final int qb_px_483 = 2130969032; //483
        public static final int qb_px_484 = 2130969033; //484
        public static final int qb_px_485 = 2130969034; //485
        public static final int qb_px_486 = 2130969035; //486
        public static final int qb_px_487 = 2130969036; //487
        public static final int qb_px_488 = 2130969037; //488
        public static final int qb_px_489 = 2130969038; //489

        public static final int qb_px_490 = 2130969040; //490
        public static final int qb_px_491 = 2130969041; //491
        public static final int qb_px_492 = 2130969042; //492
        public static final int qb_px_493 = 2130969043; //493
        public static final int qb_px_494 = 2130969044; //494
        public static final int qb_px_495 = 2130969045; //495
        public static final int qb_px_496 = 2130969046; //496
        public static final int qb_px_497 = 2130969047; //497
        public static final int qb_px_498 = 2130969048; //498
        public static final int qb_px_499 = 2130969049; //499
        public static final int qb_px_500 = 2130969052; //500

        public static final int qb_px_501 = 2130969053; //501
        public static final int qb_px_502 = 2130969054; //502
        public static final int qb_px_503 = 2130969055; //503
        public static final int qb_px_504 = 2130969056; //504
        public static final int qb_px_505 = 2130969057; //505
        public static final int qb_px_506 = 2130969058; //506
        public static final int qb_px_507 = 2130969059; //507
        public static final int qb_px_508 = 2130969060; //508
        public static final int qb_px_509 = 2130969061; //509

        public static final int qb_px_510 = 2130969063; //510
        public static final int qb_px_511 = 2130969064; //511
        public static final int qb_px_512 = 2130969065; //512
        public static final int qb_px_513 = 2130969066; //513
        public static final int qb_px_514 = 2130969067; //514
        public static final int qb_px_515 = 2130969068; //515
        public static final int qb_px_516 = 2130969069; //516
        public static final int qb_px_517 = 2130969070; //517
        public static final int qb_px_518 = 2130969071; //518
        public static final int qb_px_519 = 2130969072; //519

        public static final int qb_px_520 = 2130969074; //520
        public static final int qb_px_521 = 2130969075; //521
        public static final int qb_px_522 = 2130969076; //522
        public static final int qb_px_523 = 2130969077; //523
        public static final int qb_px_524 = 2130969078; //524
        public static final int qb_px_525 = 2130969079; //525
        public static final int qb_px_526 = 2130969080; //526
        public static final int qb_px_527 = 2130969081; //527
        public static final int qb_px_528 = 2130969082; //528
        public static final int qb_px_529 = 2130969083; //529

        public static final int qb_px_530 = 2130969085; //530
        public static final int qb_px_531 = 2130969086; //531
        public static final int qb_px_532 = 2130969087; //532
        public static final int qb_px_533 = 2130969088; //533
        public static final int qb_px_534 = 2130969089; //534
        public static final int qb_px_535 = 2130969090; //535
        public static final int qb_px_536 = 2130969091; //536
        public static final int qb_px_537 = 2130969092; //537
        public static final int qb_px_538 = 2130969093; //538
        public static final int qb_px_539 = 2130969094; //539

        public static final int qb_px_540 = 2130969096; //540
        public static final int qb_px_541 = 2130969097; //541
        public static final int qb_px_542 = 2130969098; //542
        public static final int qb_px_543 = 2130969099; //543
        public static final int qb_px_544 = 2130969100; //544
        public static final int qb_px_545 = 2130969101; //545
        public static final int qb_px_546 = 2130969102; //546
        public static final int qb_px_547 = 2130969103; //547
        public static final int qb_px_548 = 2130969104; //548
        public static final int qb_px_549 = 2130969105; //549

        public static final int qb_px_550 = 2130969107; //550
        public static final int qb_px_551 = 2130969108; //551
        public static final int qb_px_552 = 2130969109; //552
        public static final int qb_px_553 = 2130969110; //553
        public static final int qb_px_554 = 2130969111; //554
        public static final int qb_px_555 = 2130969112; //555
        public static final int qb_px_556 = 2130969113; //556
        public static final int qb_px_557 = 2130969114; //557
        public static final int qb_px_558 = 2130969115; //558
        public static final int qb_px_559 = 2130969116; //559

        public static final int qb_px_560 = 2130969118; //560
        public static final int qb_px_561 = 2130969119; //561
        public static final int qb_px_562 = 2130969120; //562
        public static final int qb_px_563 = 2130969121; //563
        public static final int qb_px_564 = 2130969122; //564
        public static final int qb_px_565 = 2130969123; //565
        public static final int qb_px_566 = 2130969124; //566
        public static final int qb_px_567 = 2130969125; //567
        public static final int qb_px_568 = 2130969126; //568
        public static final int qb_px_569 = 2130969127; //569

        public static final int qb_px_570 = 2130969129; //570
        public static final int qb_px_571 = 2130969130; //571
        public static final int qb_px_572 = 2130969131; //572
        public static final int qb_px_573 = 2130969132; //573
        public static final int qb_px_574 = 2130969133; //574
        public static final int qb_px_575 = 2130969134; //575
        public static final int qb_px_576 = 2130969135; //576
        public static final int qb_px_577 = 2130969136; //577
        public static final int qb_px_578 = 2130969137; //578
        public static final int qb_px_579 = 2130969138; //579

        public static final int qb_px_580 = 2130969140; //580
        public static final int qb_px_581 = 2130969141; //581
        public static final int qb_px_582 = 2130969142; //582
        public static final int qb_px_583 = 2130969143; //583
        public static final int qb_px_584 = 2130969144; //584
        public static final int qb_px_585 = 2130969145; //585
        public static final int qb_px_586 = 2130969146; //586
        public static final int qb_px_587 = 2130969147; //587
        public static final int qb_px_588 = 2130969148; //588
        public static final int qb_px_589 = 2130969149; //589

        public static final int qb_px_590 = 2130969151; //590
        public static final int qb_px_591 = 2130969152; //591
        public static final int qb_px_592 = 2130969153; //592
        public static final int qb_px_593 = 2130969154; //593
        public static final int qb_px_594 = 2130969155; //594
        public static final int qb_px_595 = 2130969156; //595
        public static final int qb_px_596 = 2130969157; //596
        public static final int qb_px_597 = 2130969158; //597
        public static final int qb_px_598 = 2130969159; //598
        public static final int qb_px_599 = 2130969160; //599

        public static final int qb_px_600 = 2130969163; //600
        public static final int qb_px_601 = 2130969164; //601
        public static final int qb_px_602 = 2130969165; //602
        public static final int qb_px_603 = 2130969166; //603
        public static final int qb_px_604 = 2130969167; //604
        public static final int qb_px_605 = 2130969168; //605
        public static final int qb_px_606 = 2130969169; //606
        public static final int qb_px_607 = 2130969170; //607
        public static final int qb_px_608 = 2130969171; //608
        public static final int qb_px_609 = 2130969172; //609

        public static final int qb_px_610 = 2130969174; //610
        public static final int qb_px_611 = 2130969175; //611
        public static final int qb_px_612 = 2130969176; //612
        public static final int qb_px_613 = 2130969177; //613
        public static final int qb_px_614 = 2130969178; //614
        public static final int qb_px_615 = 2130969179; //615
        public static final int qb_px_616 = 2130969180; //616
        public static final int qb_px_617 = 2130969181; //617
        public static final int qb_px_618 = 2130969182; //618
        public static final int qb_px_619 = 2130969183; //619

        public static final int qb_px_620 = 2130969185; //620
        public static final int qb_px_621 = 2130969186; //621
        public static final int qb_px_622 = 2130969187; //622
        public static final int qb_px_623 = 2130969188; //623
        public static final int qb_px_624 = 2130969189; //624
        public static final int qb_px_625 = 2130969190; //625
        public static final int qb_px_626 = 2130969191; //626
        public static final int qb_px_627 = 2130969192; //627
        public static final int qb_px_628 = 2130969193; //628
        public static final int qb_px_629 = 2130969194; //629

        public static final int qb_px_630 = 2130969196; //630
        public static final int qb_px_631 = 2130969197; //631
        public static final int qb_px_632 = 2130969198; //632
        public static final int qb_px_633 = 2130969199; //633
        public static final int qb_px_634 = 2130969200; //634
        public static final int qb_px_635 = 2130969201; //635
        public static final int qb_px_636 = 2130969202; //636
        public static final int qb_px_637 = 2130969203; //637
        public static final int qb_px_638 = 2130969204; //638
        public static final int qb_px_639 = 2130969205; //639

        public static final int qb_px_640 = 2130969207; //640
        public static final int qb_px_641 = 2130969208; //641
        public static final int qb_px_642 = 2130969209; //642
        public static final int qb_px_643 = 2130969210; //643
        public static final int qb_px_644 = 2130969211; //644
        public static final int qb_px_645 = 2130969212; //645
        public static final int qb_px_646 = 2130969213; //646
        public static final int qb_px_647 = 2130969214; //647
        public static final int qb_px_648 = 2130969215; //648
        public static final int qb_px_649 = 2130969216; //649

        public static final int qb_px_650 = 2130969218; //650
        public static final int qb_px_651 = 2130969219; //651
        public static final int qb_px_652 = 2130969220; //652
        public static final int qb_px_653 = 2130969221; //653
        public static final int qb_px_654 = 2130969222; //654
        public static final int qb_px_655 = 2130969223; //655
        public static final int qb_px_656 = 2130969224; //656
        public static final int qb_px_657 = 2130969225; //657
        public static final int qb_px_658 = 2130969226; //658
        public static final int qb_px_659 = 2130969227; //659

        public static final int qb_px_660 = 2130969229; //660
        public static final int qb_px_661 = 2130969230; //661
        public static final int qb_px_662 = 2130969231; //662
        public static final int qb_px_663 = 2130969232; //663
        public static final int qb_px_664 = 2130969233; //664
        public static final int qb_px_665 = 2130969234; //665
        public static final int qb_px_666 = 2130969235; //666
        public static final int qb_px_667 = 2130969236; //667
        public static final int qb_px_668 = 2130969237; //668
        public static final int qb_px_669 = 2130969238; //669

        public static final int qb_px_670 = 2130969240; //670
        public static final int qb_px_671 = 2130969241; //671
        public static final int qb_px_672 = 2130969242; //672
        public static final int qb_px_673 = 2130969243; //673
        public static final int qb_px_674 = 2130969244; //674
        public static final int qb_px_675 = 2130969245; //675
        public static final int qb_px_676 = 2130969246; //676
        public static final int qb_px_677 = 2130969247; //677
        public static final int qb_px_678 = 2130969248; //678
        public static final int qb_px_679 = 2130969249; //679

        public static final int qb_px_680 = 2130969251; //680
        public static final int qb_px_681 = 2130969252; //681
        public static final int qb_px_682 = 2130969253; //682
        public static final int qb_px_683 = 2130969254; //683
        public static final int qb_px_684 = 2130969255; //684
        public static final int qb_px_685 = 2130969256; //685
        public static final int qb_px_686 = 2130969257; //686
        public static final int qb_px_687 = 2130969258; //687
        public static final int qb_px_688 = 2130969259; //688
        public static final int qb_px_689 = 2130969260; //689

        public static final int qb_px_690 = 2130969262; //690
        public static final int qb_px_691 = 2130969263; //691
        public static final int qb_px_692 = 2130969264; //692
        public static final int qb_px_693 = 2130969265; //693
        public static final int qb_px_694 = 2130969266; //694
        public static final int qb_px_695 = 2130969267; //695
        public static final int qb_px_696 = 2130969268; //696
        public static final int qb_px_697 = 2130969269; //697
        public static final int qb_px_698 = 2130969270; //698
        public static final int qb_px_699 = 2130969271; //699

        public static final int qb_px_700 = 2130969274; //700
        public static final int qb_px_701 = 2130969275; //701
        public static final int qb_px_702 = 2130969276; //702
        public static final int qb_px_703 = 2130969277; //703
        public static final int qb_px_704 = 2130969278; //704
        public static final int qb_px_705 = 2130969279; //705
        public static final int qb_px_706 = 2130969280; //706
        public static final int qb_px_707 = 2130969281; //707
        public static final int qb_px_708 = 2130969282; //708
        public static final int qb_px_709 = 2130969283; //709

        public static final int qb_px_710 = 2130969285; //710
        public static final int qb_px_711 = 2130969286; //711
        public static final int qb_px_712 = 2130969287; //712
        public static final int qb_px_713 = 2130969288; //713
        public static final int qb_px_714 = 2130969289; //714
        public static final int qb_px_715 = 2130969290; //715
        public static final int qb_px_716 = 2130969291; //716
        public static final int qb_px_717 = 2130969292; //717
        public static final int qb_px_718 = 2130969293; //718
        public static final int qb_px_719 = 2130969294; //719
        public static final int qb_px_720 = 2130969296; //720

        public static final int base_dpi = 2130968576;

        private dimen() {}
    }
}
