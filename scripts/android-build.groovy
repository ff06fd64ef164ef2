// Build steps run by gmavenplus (see pom.xml): at generate-sources 1-3, at compile 4.
// 1. Unpacks every AAR the project depends on (direct and transitive) into ${build.dir}/aars and
//    puts its classes.jar (and libs/*.jar) on the compile and test class path in its place.
// 2. Links src/main/res with the AARs' res using Debian's aapt against framework-res.apk: writes
//    com.melvodor.wooqertalk.R and the libraries' R classes into ${build.dir}/generated-sources/r
//    and the resource apk that Robolectric loads (${build.dir}/resources.ap_). Resource files that
//    don't link are left out with a warning; names defined twice are reported.
// 3. With -P errors: compiles the whole tree at once (Kotlin, Room as in 4, then Java), never fails,
//    and prints the number of errors per file into ${build.dir}/errors/errors-per-file.txt.
// 4. Execution "room", after Kotlin and before javac: runs Room's processor over the database's
//    sources into ${build.dir}/generated-sources/room and keeps the _Impl classes that
//    src/main/java does not hold; they are compiled with the sources.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def out = new File(project.build.directory)
def props = project.properties
def prop = { String k -> session.userProperties.getProperty(k) ?: props.getProperty(k) }
def aarRoot = new File(out, 'aars')
def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

// Room's processor (room-compiler, a dependency of this plugin) over the given sources of
// data/local, less the _Impl classes, with -proc:only; the rest is read from the source path and
// the class path (Kotlin's classes). Of the classes it writes into dir, those that src/main/java
// holds are dropped: the first commit's own are the ones built. Returns [ok, log, kept files].
def runRoom = { List<File> sources, List<File> sourcePath, List<String> classPath, File dir ->
    dir.deleteDir(); dir.mkdirs()
    def files = sources.findAll { it.path.contains('/com/android/melvodor/data/local/') && !it.name.endsWith('_Impl.java') }
    def javac = javax.tools.ToolProvider.systemJavaCompiler
    def fm = javac.getStandardFileManager(null, null, java.nio.charset.StandardCharsets.UTF_8)
    def text = new StringWriter()
    def task = javac.getTask(text, fm, null, ['-proc:only', '-s', dir.path, '--release', '17', '-nowarn',
            '-encoding', 'UTF-8', '-cp', classPath.join(File.pathSeparator), '-sourcepath', sourcePath.join(File.pathSeparator)],
            null, fm.getJavaFileObjectsFromFiles(files))
    task.processors = [Class.forName('androidx.room.RoomProcessor', true, this.class.classLoader).getDeclaredConstructor().newInstance()]
    def ok = task.call()
    fm.close()
    def kept = []
    dir.eachFileRecurse { f ->
        if (!f.file) return
        if (new File(base, 'src/main/java/' + f.path.substring(dir.path.length() + 1)).exists()) f.delete()
        else kept << f
    }
    [ok, text.toString(), kept]
}

if (mojoExecution.executionId == 'room') {
    def roomDir = new File(out, 'generated-sources/room')
    def staged = new File(out, 'staged/main')
    def sources = []
    staged.eachFileRecurse { if (it.name.endsWith('.java')) sources << it }
    def (ok, text, kept) = runRoom(sources, [staged, new File(out, 'staged/stubs'), new File(out, 'generated-sources/r')],
            project.compileClasspathElements, roomDir)
    new File(out, 'room.log').text = text
    if (!ok) throw new org.apache.maven.plugin.MojoExecutionException("Room's processor failed (${out}/room.log):\n" +
            text.readLines().take(40).join('\n'))
    project.addCompileSourceRoot(roomDir.path)
    log.info("android-build: Room's processor wrote ${kept*.name.sort().join(', ')}")
    return
}

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dir, e.name)
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}

def resDirs = []
def packages = new LinkedHashSet<String>()
def extra = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    if (a.file.name.endsWith('.aar')) {
        def stamp = new File(dir, '.from')
        if (!stamp.file || stamp.text != a.file.path) {
            dir.deleteDir(); dir.mkdirs()
            unzip(a.file, dir)
            stamp.text = a.file.path
        }
        def classes = new File(dir, 'classes.jar')
        if (!classes.file) { // an AAR without classes: give it an empty jar
            new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
        }
        a.file = classes
        a.artifactHandler = jarHandler
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
            def la = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + j.name.replace('.jar', ''),
                    a.version, a.scope, 'jar', null, jarHandler)
            la.file = j
            extra << la
        }
    }
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) resDirs << res
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.file) {
        def m = manifest.text =~ /package\s*=\s*"([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}
project.artifacts.addAll(extra)

// ---- resources: aapt ----
def appPackage = 'com.melvodor.wooqertalk'
packages.remove(appPackage)
def rDir = new File(out, 'generated-sources/r')
rDir.deleteDir(); rDir.mkdirs()
def apk = new File(out, 'resources.ap_')
// src/main/res is copied first: a file that aapt cannot link (say a layout naming a drawable no one
// has added yet) is dropped from the copy with a warning, and aapt runs again, so that one area's
// unfinished resources stop neither the build nor the others. Code that needs what was dropped
// then fails to compile, with the file in ${build.dir}/aapt-dropped.txt.
def ownRes = new File(out, 'res')
ownRes.deleteDir()
def srcRes = new File(base, 'src/main/res')
if (srcRes.directory) {
    def srcPath = srcRes.toPath()
    java.nio.file.Files.walk(srcPath).withCloseable { st ->
        st.forEach { p ->
            def t = ownRes.toPath().resolve(srcPath.relativize(p).toString())
            if (java.nio.file.Files.isDirectory(p)) java.nio.file.Files.createDirectories(t)
            else java.nio.file.Files.copy(p, t)
        }
    }
}
// Debian's aapt knows no res/navigation: each graph goes to res/xml/navigation_NAME.xml, and a
// values item of type "navigation" points at it, so R.navigation.NAME and @navigation/NAME stay.
def origin = [:]   // file in the copy -> its name in src/main/res
ownRes.eachFileRecurse { f -> if (f.file) origin[f.absolutePath] = 'src/main/res' + f.absolutePath.substring(ownRes.absolutePath.length()) }
def navDir = new File(ownRes, 'navigation')
def navValues = new File(ownRes, 'values/navigation_graphs_build.xml')
def writeNavValues = {
    def items = new File(ownRes, 'xml').listFiles()?.findAll { it.name.startsWith('navigation_') }?.sort()?.collect {
        def n = it.name.substring('navigation_'.length()).replace('.xml', '')
        "    <item type=\"navigation\" name=\"${n}\">@xml/navigation_${n}</item>"
    } ?: []
    if (items) { navValues.parentFile.mkdirs(); navValues.text = "<resources>\n${items.join('\n')}\n</resources>\n" }
    else navValues.delete()
}
if (navDir.directory) {
    new File(ownRes, 'xml').mkdirs()
    navDir.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
        def to = new File(ownRes, 'xml/navigation_' + f.name)
        origin[to.absolutePath] = origin.remove(f.absolutePath)
        f.renameTo(to)
    }
    navDir.deleteDir()
    writeNavValues()
    origin[navValues.absolutePath] = 'src/main/res/navigation (values made by the build)'
}
def resErrors = new TreeMap<String, Integer>()
// A name is defined once: aapt lets a second definition in another values file pass when
// overlays are linked too, so the build looks for them itself (a warning; counted with -P errors).
def defined = [:]
srcRes.listFiles()?.findAll { it.directory && it.name.startsWith('values') }?.sort()?.each { dir ->
    dir.listFiles().findAll { it.name.endsWith('.xml') }.sort().each { f ->
        try {
            def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
            def nodes = dbf.newDocumentBuilder().parse(f).documentElement.childNodes
            for (int i = 0; i < nodes.length; i++) {
                def n = nodes.item(i)
                if (n.nodeType != org.w3c.dom.Node.ELEMENT_NODE || !n.getAttribute('name')) continue
                def type = n.nodeName
                if (type == 'public' || type == 'eat-comment') continue
                if (type == 'item') type = n.getAttribute('type') ?: 'item'
                if (type in ['string-array', 'integer-array']) type = 'array'
                def key = "${dir.name}/${type}/${n.getAttribute('name')}".toString()
                def where = 'src/main/res/' + dir.name + '/' + f.name
                if (defined.containsKey(key) && defined[key] != where) {
                    log.warn("resources: ${type} ${n.getAttribute('name')} is defined in ${defined[key]} and again in ${where}")
                    resErrors.merge(where, 1, Integer::sum)
                } else defined[key] = where
            }
        } catch (Exception e) {
            log.warn("resources: cannot read ${f}: ${e.message}")
        }
    }
}
def dropped = new File(out, 'aapt-dropped.txt')
dropped.text = ''
def aaptLog = new StringBuilder()
for (int round = 1; ; round++) {
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', new File(base, 'src/main/AndroidManifest.xml').path,
               '-I', prop('framework.res'), '-J', rDir.path, '-F', apk.path]
    if (packages) cmd += ['--extra-packages', packages.join(':')]
    if (ownRes.directory) cmd += ['-S', ownRes.path]
    resDirs.each { cmd += ['-S', it.path] }
    def assets = new File(base, 'src/main/assets')
    if (assets.directory) cmd += ['-A', assets.path]
    def proc = cmd.execute()
    def aaptOut = new StringBuilder()
    proc.waitForProcessOutput(aaptOut, aaptOut)
    def rc = proc.waitFor()
    aaptLog << aaptOut
    if (rc == 0) break
    def bad = new LinkedHashSet<File>()
    aaptOut.toString().eachLine { l ->
        def m = l =~ /^(\S+?)(?::\d+)?: error: /
        if (m.find()) {
            def f = new File(m.group(1)).absoluteFile
            if (f.path.startsWith(ownRes.path + '/') && f.file && !f.is(navValues)) bad << f
            resErrors.merge(origin[f.absolutePath] ?: f.path, 1, Integer::sum)
        }
    }
    new File(out, 'aapt.log').text = aaptLog.toString()
    if (bad.isEmpty() || round > 30) {
        throw new org.apache.maven.plugin.MojoExecutionException("aapt failed (${out}/aapt.log):\n" +
                aaptOut.toString().readLines().take(40).join('\n'))
    }
    bad.each { f ->
        def name = origin[f.absolutePath] ?: f.path
        log.warn("aapt: left out ${name} (see ${out}/aapt.log)")
        dropped << name + '\n'
        f.delete()
    }
    writeNavValues()
}
new File(out, 'aapt.log').text = aaptLog.toString()
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(out, 'staged/stubs').path)
log.info("android-build: ${project.artifacts.count { it.artifactHandler.is(jarHandler) }} AAR jars on the class path, R for ${packages.size() + 1} packages")

// ---- profile errors: compile the whole tree, count errors per file ----
// -Derrors.fixpoint=true (used by the lead's update-excludes script) then drops the files with
// errors and compiles the rest again, until what is left compiles; it writes compiling.txt.
if (prop('errors.only') != 'true') return
def errDir = new File(out, 'errors')
errDir.deleteDir(); errDir.mkdirs()
def cp = project.compileClasspathElements.findAll { new File(it).exists() }
def roots = [new File(base, 'src/main/java'), new File(base, 'stubs/java'), rDir].findAll { it.directory }
def rel = { String p -> p.startsWith(base.path + '/') ? p.substring(base.path.length() + 1) : p }
def filesOf = { String ext -> roots.collectMany { r -> def l = []; r.eachFileRecurse { if (it.name.endsWith(ext)) l << it }; l.sort() } }
def javac = javax.tools.ToolProvider.systemJavaCompiler
def t0 = System.currentTimeMillis()

// One compilation of the given files: Kotlin first (it reads the given Java files), then javac
// with Kotlin's output on the class path and no source path. Returns errors per file.
def compileSet = { List<File> javaFiles, List<File> ktFiles, File dir ->
    dir.deleteDir(); dir.mkdirs()
    def counts = new TreeMap<String, Integer>()
    def ktOut = new File(dir, 'kotlin-classes'); ktOut.mkdirs()
    def klog = ''
    def runKotlinc = { List<File> kts ->
        def bytes = new ByteArrayOutputStream()
        def ps = new PrintStream(bytes, true, 'UTF-8')
        def args = ['-d', ktOut.path, '-cp', cp.join(File.pathSeparator), '-jvm-target', '17',
                    '-no-stdlib', '-no-reflect', '-nowarn'] + kts*.path + javaFiles*.path
        try {
            def compiler = Class.forName('org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', true, this.class.classLoader)
                    .getDeclaredConstructor().newInstance()
            compiler.exec(ps, args as String[])
        } catch (Throwable t) {
            ps.println("e: kotlin compiler did not run: " + t)
        }
        def text = bytes.toString('UTF-8')
        def c = new TreeMap<String, Integer>()
        text.eachLine { l ->
            def m = l =~ /^(?:e: (?:file:\/\/)?(\S+\.kt):\d+|(\S+\.kt):\d+:\d+: error:)/
            if (m.find()) c.merge(rel(new File(m.group(1) ?: m.group(2)).absolutePath), 1, Integer::sum)
            else if (l.startsWith('e: ') || l.startsWith('error: ')) c.merge('(kotlin, no file)', 1, Integer::sum)
        }
        [text, c]
    }
    if (ktFiles) {
        def (text, c) = runKotlinc(ktFiles)
        klog = text
        counts.putAll(c)
        // Kotlin writes nothing when any file fails: compile the others again, so that the Java
        // files using them are not counted as failing too.
        def rest = ktFiles.findAll { !c.containsKey(rel(it.path)) }
        for (int i = 0; c && rest && !c.containsKey('(kotlin, no file)') && i < 3; i++) {
            (text, c) = runKotlinc(rest)
            rest = rest.findAll { !c.containsKey(rel(it.path)) }
        }
    }
    new File(dir, 'kotlinc.log').text = klog
    def (roomOk, roomText, roomKept) = runRoom(javaFiles, roots, cp + [ktOut.path], new File(dir, 'room'))
    new File(dir, 'room.log').text = roomText
    if (!roomOk) println("room: Room's processor failed, see ${dir}/room.log")
    javaFiles = javaFiles + roomKept
    def diags = new javax.tools.DiagnosticCollector()
    def fm = javac.getStandardFileManager(diags, null, java.nio.charset.StandardCharsets.UTF_8)
    def jOut = new File(dir, 'classes'); jOut.mkdirs()
    def opts = ['-d', jOut.path, '-cp', (cp + [ktOut.path]).join(File.pathSeparator), '-sourcepath', '',
                '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '--release', '17', '-implicit:none',
                '-XDshould-stop.ifError=FLOW', '-XDshould-stop.ifNoError=FLOW', '-encoding', 'UTF-8']
    javac.getTask(new StringWriter(), fm, diags, opts, null, fm.getJavaFileObjectsFromFiles(javaFiles)).call()
    def jlog = new StringBuilder()
    diags.diagnostics.findAll { it.kind == javax.tools.Diagnostic.Kind.ERROR }.each { d ->
        def f = d.source ? rel(new File(d.source.toUri()).path) : '(javac, no file)'
        counts.merge(f, 1, Integer::sum)
        jlog << "${f}:${d.lineNumber}: ${d.getMessage(null)}\n"
    }
    new File(dir, 'javac.log').text = jlog.toString()
    fm.close()
    counts
}

def javaFiles = filesOf('.java')
def ktFiles = filesOf('.kt')
def counts = compileSet(javaFiles, ktFiles, errDir)
resErrors.each { k, v -> counts.merge(k, v, Integer::sum) }
def lines = counts.entrySet().sort { a, b -> b.value <=> a.value ?: a.key <=> b.key }.collect { "${it.value}\t${it.key}" }
new File(errDir, 'errors-per-file.txt').text = lines.join('\n') + (lines ? '\n' : '')
def total = counts.values().sum() ?: 0
println(lines.join('\n'))
println("errors: ${total} in ${counts.size()} files of ${javaFiles.size() + ktFiles.size()} " +
        "(${javaFiles.size()} java, ${ktFiles.size()} kt, R and stubs included); ${(System.currentTimeMillis() - t0) / 1000}s; " +
        "details: ${errDir}/{errors-per-file.txt,javac.log,kotlinc.log}")

if (prop('errors.fixpoint') != 'true') return
def bad = new HashSet<String>(counts.keySet())
def round = 1
while (!bad.isEmpty()) {
    if (bad.any { it.startsWith('(') }) println("fixpoint: errors without a file: see ${errDir}/round-*/")
    javaFiles = javaFiles.findAll { !bad.contains(rel(it.path)) }
    ktFiles = ktFiles.findAll { !bad.contains(rel(it.path)) }
    def c = compileSet(javaFiles, ktFiles, new File(errDir, "round-${round}"))
    println("fixpoint round ${round}: ${javaFiles.size() + ktFiles.size()} files, ${c.size()} with errors")
    if (c.isEmpty()) break
    if (c.keySet().every { it.startsWith('(') }) { println('fixpoint: stuck on errors without a file'); break }
    bad.addAll(c.keySet())
    round++
}
new File(errDir, 'compiling.txt').text = (javaFiles + ktFiles).collect { rel(it.path) }.sort().join('\n') + '\n'
println("fixpoint: ${javaFiles.size() + ktFiles.size()} files compile together; list in ${errDir}/compiling.txt")
