#!/usr/bin/env python3
"""Rebuilds the sample data's binary parts in src/main/assets from the word table below:
lookup/lookup.db (the dict_bcz table LookupDatabase_Impl validates) and zpk/<topicId>.zpk
(the word packages AudioPlayHelper reads: topic.json, word.wav, sentence.wav, image.png).
Audio is spoken by espeak-ng (apt-get install espeak-ng sox), resampled to 8 kHz mono by sox
when present; without espeak-ng a short tone stands in. grade/*.json and books/*.json are kept
by hand and use the ids below."""
import io, json, math, os, shutil, sqlite3, struct, subprocess, tempfile, wave, zipfile, zlib

ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")

# id: (word, accent, meaning, freq, sentence, subtitle, content, note); caption = meaning less its part of speech
WORDS = {
    1001: ("apple", "/ˈæp(ə)l/", "n. 苹果", 95.2, "She ate two apples.", "她吃了两个苹果。",
           "A round fruit with red or green skin.  一种圆形水果，皮为红色或绿色。", "an apple：元音开头用 an"),
    1002: ("book", "/bʊk/", "n. 书；v. 预订", 97.1, "I read a book every week.", "我每周读一本书。",
           "Pages with writing, bound together.  装订成册的书页；也可作动词“预订”。", "book a table 预订餐桌"),
    1003: ("cat", "/kæt/", "n. 猫", 90.4, "The cats are sleeping in the sun.", "猫在阳光下睡觉。",
           "A small furry animal kept as a pet.  一种常作宠物的小型毛茸茸动物。", "小猫：kitten"),
    1004: ("dog", "/dɒɡ/", "n. 狗", 91.8, "My dog runs very fast.", "我的狗跑得很快。",
           "An animal kept as a pet or for guarding.  常作宠物或看家的动物。", "小狗：puppy"),
    1005: ("water", "/ˈwɔːtə(r)/", "n. 水", 96.5, "Please give me some water.", "请给我一些水。",
           "The clear liquid in rivers and rain.  河流和雨中的无色液体。", "不可数名词：some water"),
    1006: ("happy", "/ˈhæpi/", "adj. 快乐的", 93.0, "We are happy today.", "我们今天很开心。",
           "Feeling or showing pleasure.  感到或显得高兴。", "反义词：sad"),
    1007: ("school", "/skuːl/", "n. 学校", 94.7, "The children walk to school.", "孩子们步行去上学。",
           "A place where children learn.  孩子们学习的地方。", "go to school 上学（不加 the）"),
    1008: ("friend", "/frend/", "n. 朋友", 92.6, "Tom has many friends.", "汤姆有很多朋友。",
           "A person you know well and like.  你熟悉并喜欢的人。", "make friends with 与……交朋友"),
    1009: ("run", "/rʌn/", "v. 跑", 95.9, "He is running in the park.", "他正在公园里跑步。",
           "To move fast on your feet.  用双脚快速移动。", "过去式 ran，过去分词 run"),
    1010: ("family", "/ˈfæməli/", "n. 家庭", 93.8, "There are four people in my family.", "我家有四口人。",
           "Parents and their children.  父母和孩子。", "复数：families"),
    1011: ("river", "/ˈrɪvə(r)/", "n. 河", 85.3, "The river flows into the sea.", "这条河流入大海。",
           "A long line of water that flows to the sea.  流向大海的长长水流。", "the Yangtze River 长江"),
    1012: ("travel", "/ˈtræv(ə)l/", "v. 旅行", 84.1, "They travelled to Beijing last year.", "他们去年去北京旅行了。",
           "To go from one place to another.  从一个地方去另一个地方。", "英式过去式 travelled，美式 traveled"),
    1013: ("study", "/ˈstʌdi/", "v. 学习；n. 研究", 88.9, "She studies English every day.", "她每天学习英语。",
           "To spend time learning.  花时间学习。", "第三人称单数：studies"),
    1014: ("weather", "/ˈweðə(r)/", "n. 天气", 86.2, "The weather is nice today.", "今天天气很好。",
           "How hot, cold, wet or windy it is.  冷热、干湿和风的状况。", "勿与 whether（是否）混淆"),
    1015: ("decide", "/dɪˈsaɪd/", "v. 决定", 80.5, "He decided to stay at home.", "他决定待在家里。",
           "To choose after thinking.  考虑后作出选择。", "decide to do sth. 决定做某事"),
    1016: ("improve", "/ɪmˈpruːv/", "v. 改善；提高", 78.3, "Reading improves your English.", "阅读能提高你的英语。",
           "To make or become better.  使变得更好。", "名词：improvement"),
    1017: ("environment", "/ɪnˈvaɪrənmənt/", "n. 环境", 74.6, "We must protect the environment.", "我们必须保护环境。",
           "The air, water and land around us.  我们周围的空气、水和土地。", "protect the environment 保护环境"),
    1018: ("opportunity", "/ˌɒpəˈtjuːnəti/", "n. 机会", 72.9, "This job is a great opportunity.", "这份工作是个好机会。",
           "A chance to do something.  做某事的机会。", "take the opportunity 抓住机会"),
    1019: ("ancient", "/ˈeɪnʃənt/", "adj. 古代的", 70.2, "Rome is an ancient city.", "罗马是一座古城。",
           "Very old, from long ago.  非常古老的，久远的。", "反义词：modern"),
    1020: ("achieve", "/əˈtʃiːv/", "v. 实现；达到", 69.8, "She achieved her goal.", "她实现了她的目标。",
           "To succeed in doing something.  成功做成某事。", "名词：achievement"),
    1021: ("analyze", "/ˈænəlaɪz/", "v. 分析", 62.4, "The scientists analyzed the data.", "科学家们分析了数据。",
           "To study something in detail.  详细研究某事物。", "英式拼写 analyse"),
    1022: ("significant", "/sɪɡˈnɪfɪkənt/", "adj. 重要的；显著的", 64.0, "There was a significant change.", "出现了显著的变化。",
           "Large or important enough to notice.  大到或重要到值得注意。", "名词：significance"),
    1023: ("hypothesis", "/haɪˈpɒθəsɪs/", "n. 假设", 55.7, "The test supported the hypothesis.", "实验支持了这个假设。",
           "An idea that is not yet proved.  尚未被证实的想法。", "复数：hypotheses"),
    1024: ("sustainable", "/səˈsteɪnəb(ə)l/", "adj. 可持续的", 58.1, "We need sustainable energy.", "我们需要可持续能源。",
           "Able to go on without harm.  能持续而不造成损害的。", "sustainable development 可持续发展"),
}


def speak(text, tmp):
    """Small WAV bytes of text spoken; a tone when espeak-ng is missing."""
    raw, out = os.path.join(tmp, "raw.wav"), os.path.join(tmp, "out.wav")
    if shutil.which("espeak-ng"):
        subprocess.run(["espeak-ng", "-w", raw, "-s", "160", text], check=True)
        if shutil.which("sox"):
            subprocess.run(["sox", "-V1", "-R", raw, "-r", "8000", "-c", "1", "-b", "16", out], check=True)
            raw = out
        with open(raw, "rb") as f:
            return f.read()
    buf = io.BytesIO()
    with wave.open(buf, "wb") as w:
        w.setnchannels(1); w.setsampwidth(2); w.setframerate(8000)
        n = 2000 + 400 * len(text.split())
        w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(i * 2 * math.pi * 440 / 8000))) for i in range(n)))
    return buf.getvalue()


def png(rgb, size=64):
    """A filled circle of one colour on white."""
    rows = b"".join(b"\0" + b"".join(bytes(rgb) if (x - size / 2 + .5) ** 2 + (y - size / 2 + .5) ** 2 < (size * .4) ** 2
                                     else b"\xff\xff\xff" for x in range(size)) for y in range(size))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def main():
    os.makedirs(os.path.join(ASSETS, "lookup"), exist_ok=True)
    os.makedirs(os.path.join(ASSETS, "zpk"), exist_ok=True)
    db_path = os.path.join(ASSETS, "lookup", "lookup.db")
    if os.path.exists(db_path):
        os.remove(db_path)
    db = sqlite3.connect(db_path)
    db.execute("CREATE TABLE dict_bcz (topic_id INTEGER, word TEXT, accent TEXT, mean_cn TEXT, freq REAL,"
               " word_length TEXT, PRIMARY KEY(topic_id))")
    db.executemany("INSERT INTO dict_bcz VALUES (?, ?, ?, ?, ?, ?)",
                   [(i, w[0], w[1], w[2], w[3], str(len(w[0]))) for i, w in WORDS.items()])
    db.execute("PRAGMA user_version = 1")
    db.commit()
    db.close()

    with tempfile.TemporaryDirectory() as tmp:
        for n, (topic_id, (word, _, meaning, _, sentence, subtitle, content, note)) in enumerate(WORDS.items()):
            topic = {"topicId": topic_id, "word": word, "meaning": meaning, "caption": meaning.split(" ", 1)[1],
                     "sentence": sentence, "subtitle": subtitle, "content": content, "note": note,
                     "wordAudio": "word.wav", "sentenceAudio": "sentence.wav", "image": "image.png"}
            hue = n * 2 * math.pi / len(WORDS)
            colour = [int(127 + 100 * math.cos(hue + k * 2 * math.pi / 3)) for k in range(3)]
            files = [("topic.json", json.dumps(topic, ensure_ascii=False, indent=1).encode()),
                     ("word.wav", speak(word, tmp)), ("sentence.wav", speak(sentence, tmp)), ("image.png", png(colour))]
            with zipfile.ZipFile(os.path.join(ASSETS, "zpk", "%d.zpk" % topic_id), "w") as z:
                for name, data in files:  # fixed dates, so a rebuild gives the same bytes
                    z.writestr(zipfile.ZipInfo(name, (1980, 1, 1, 0, 0, 0)), data, zipfile.ZIP_DEFLATED, 9)


if __name__ == "__main__":
    main()
